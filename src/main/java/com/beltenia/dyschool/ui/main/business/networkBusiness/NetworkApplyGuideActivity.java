/*
 * Shows the network-access agreement, fetched as HTML from the server, in a WebView, with a check
 * box that gates the Next button. onCreate binds the views before initView, because initView uses
 * every bound field. The box starts checked, and its listener recolours and enables or disables
 * Next. When the request succeeds it loads the agreement and lines Next up with the box again.
 * Tapping Next opens NetworkApplyActivity and finishes this screen, so Back does not return to the
 * agreement.
 */
package com.beltenia.dyschool.ui.main.business.networkBusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.RxUtil;

/**
 * 入网申请指南
 */
public class NetworkApplyGuideActivity extends BaseActivity {
    @Bind(R.id.wv_network_apply_protcol)
    WebView wvNetworkApplyProtocol;
    @Bind(R.id.cb_apply_network_protcol_agree)
    CheckBox cbApplyNetworkProtocolAgree;
    @Bind(R.id.tv_apply_network_protcol_next)
    TextView tvApplyNetworkProtocolNext;

    /**
     * Launch entry used by BusinessDetailsAdapter for state 0, and after a rejected user confirms
     * reapplying.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, NetworkApplyGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_network_apply_protcol);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The box is checked before the listener is attached, so this first change fires no
        // callback and Next keeps its layout styling until the user toggles the box.
        cbApplyNetworkProtocolAgree.setChecked(true);
        cbApplyNetworkProtocolAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, unchecking the box turns Next gray and disables it, and checking it
                // again restores blue and enables it.
                if (isChecked) {
                    tvApplyNetworkProtocolNext.setBackgroundResource(R.color.blue);
                    tvApplyNetworkProtocolNext.setEnabled(true);
                } else {
                    tvApplyNetworkProtocolNext.setBackgroundResource(R.color.gray_line);
                    tvApplyNetworkProtocolNext.setEnabled(false);
                }
            }
        });
        MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME, StringConstant.NETWORK_APPLY_PROTOCOL)
                .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        // On a non-"E00" result the WebView stays empty and Next keeps its current
                        // state.
                        if (!responseBean.d.result.equals("E00")) {
                            return;
                        }
                        // Only the first service parameter's value is used as the page; an empty
                        // list would throw here. With a null base URL the HTML is loaded as plain
                        // data.
                        wvNetworkApplyProtocol.loadDataWithBaseURL(null, responseBean.d.serviceParameterList.get(0).spParaValue, "text/html", "UTF-8", null);
                        // Next follows the box, which may have been unchecked while the request was
                        // running.
                        tvApplyNetworkProtocolNext.setEnabled(cbApplyNetworkProtocolAgree.isChecked());
                    }
                });
        tvApplyNetworkProtocolNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkApplyActivity.startActivity(mActivity);
                // Finishing removes the agreement from the back stack once the user moves on to
                // the application form.
                finish();
            }
        });
    }
}
