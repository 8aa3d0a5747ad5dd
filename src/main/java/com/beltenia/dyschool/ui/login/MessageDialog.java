/*
 * Shows a simple message dialog in the customDialog style. The text given to the constructor is
 * put into the layout's message view when the dialog is created, and the confirm view only
 * dismisses the dialog.
 */
package com.beltenia.dyschool.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltenia.dyschool.R;

public class MessageDialog extends Dialog {
    Context context;
    private String message;
    public MessageDialog(Context context,String message) {
        super(context, R.style.customDialog);
        this.context = context;
        this.message = message;
    }
    private TextView tv_confirm;
    private TextView tv_message;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this call, so the message is applied here rather than in the
        // constructor.
        setContentView(R.layout.dialog_message);
        tv_confirm = (TextView) findViewById(R.id.dl_dialog_message_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_message = (TextView) findViewById(R.id.dl_dialog_message);
        tv_message.setText(message);
    }
}
