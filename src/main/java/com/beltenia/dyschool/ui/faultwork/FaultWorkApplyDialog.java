/*
 * Offers a choice of fault-report kinds. Each visible option opens FaultWorkRespondActivity with
 * its type code (1 or 2) and then dismisses the dialog, while cancel only dismisses it. Which
 * options appear depends on whether the string given to the constructor contains each option's
 * Chinese label.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.constant.StringConstant;

public class FaultWorkApplyDialog extends Dialog {
    private TextView tv_network;
    private TextView tv_logistic;
    private TextView tv_cancel;

    /**
     * Read only in onCreate, where contains is called on it, so it must not be null.
     */
    private String spParaValue;

    public FaultWorkApplyDialog(Context context,String spParaValue) {
        super(context, R.style.customDialog);
        this.spParaValue = spParaValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_fault_work);

        tv_network = (TextView) findViewById(R.id.dl_network);
        tv_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 goes with the network option and 2 with the logistic option below; the
                // dialog closes only after the activity has been started.
                FaultWorkRespondActivity.startActivity(getContext(),FaultWorkRespondActivity.TYPE_NETWORK);
                FaultWorkApplyDialog.this.dismiss();
            }
        });

        tv_logistic = (TextView) findViewById(R.id.dl_logistic);
        tv_logistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaultWorkRespondActivity.startActivity(getContext(),FaultWorkRespondActivity.TYPE_LOGISTIC);
                FaultWorkApplyDialog.this.dismiss();
            }
        });

        tv_cancel = (TextView) findViewById(R.id.dl_cancle);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaultWorkApplyDialog.this.dismiss();
            }
        });

        // Options are hidden with GONE rather than INVISIBLE so no blank row is left; if neither
        // label is present, both hide and only cancel remains.
        if (spParaValue.contains(StringConstant.NETWORK_RESPONSE)){
            tv_network.setVisibility(View.VISIBLE);
        }else {
            tv_network.setVisibility(View.GONE);
        }

        if (spParaValue.contains(StringConstant.LOGISTIC_RESPONSE)){
            tv_logistic.setVisibility(View.VISIBLE);
        }else {
            tv_logistic.setVisibility(View.GONE);
        }



    }
}
