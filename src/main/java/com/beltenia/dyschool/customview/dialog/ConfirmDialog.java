/*
 * Two-button dialog in the customDialog style. The constructor stores the title and message, and
 * onCreate puts them into the dialog_confirm layout. Cancel only dismisses. Confirm first calls
 * the optional listener and then dismisses, so the listener runs while the dialog is still
 * showing.
 */
package com.beltenia.dyschool.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltenia.dyschool.R;

/**
 * 确认对话框：标题、内容、取消、确定
 */
public class ConfirmDialog extends Dialog {

    /**
     * Callback for the confirm button only; cancel has no callback.
     */
    public interface OnConfirmClickListener {
        void onCLickConfirm();
    }

    private String title;
    private String message;
    private OnConfirmClickListener onConfirmClickListener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context, R.style.customDialog);
        this.title = title;
        this.message = message;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dl_dialog_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.dl_dialog_confirm_message)).setText(message);
        findViewById(R.id.dl_dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dl_dialog_confirm_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, confirm behaves like cancel.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onCLickConfirm();
                }
                dismiss();
            }
        });
    }
}
