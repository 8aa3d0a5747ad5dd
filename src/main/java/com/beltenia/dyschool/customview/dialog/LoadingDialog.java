/*
 * Shows a loading dialog built from the dialog_loading layout. Text given to the second
 * constructor appears in tv_loading; if no text is given, that view is hidden.
 */
package com.beltenia.dyschool.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltenia.dyschool.R;

public class LoadingDialog extends Dialog {
    private TextView tvLoading;
    private String loadingText;

    public LoadingDialog(Context context) {
        super(context, R.style.customDialog);
    }

    public LoadingDialog(Context context, String loadingText) {
        super(context, R.style.customDialog);
        this.loadingText = loadingText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Touching outside the dialog does not dismiss it. The back key still follows the Dialog
        // default of being cancelable.
        setCanceledOnTouchOutside(false);
        tvLoading= (TextView) findViewById(R.id.tv_loading);
        // loadingText is read only here in onCreate, so it has to be supplied through the
        // constructor. Both null and "" hide the label.
        if (!TextUtils.isEmpty(loadingText)){
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(loadingText);
        } else{
            tvLoading.setVisibility(View.GONE);
        }
    }
}
