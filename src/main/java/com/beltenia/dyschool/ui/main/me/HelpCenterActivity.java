/*
 * Shows an HTML text that the server keeps as a named service parameter of the school. onCreate
 * titles the page with getParaName(), shows the loading dialog and requests that parameter for
 * App.ORG_NAME. RxUtil runs the request off the main thread and hands the answer back on it. The
 * answer closes the dialog, then either loads the first value into the WebView or shows a toast. A
 * subclass that overrides getParaName() fetches and titles a different parameter through the same
 * screen.
 */
package com.beltenia.dyschool.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.customview.TitleBar;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;

/**
 * 帮助中心：学校的服务参数“帮助中心”（HTML），像入网指南一样显示在 WebView 中。
 * AboutUsActivity 只换了参数名。
 */
public class HelpCenterActivity extends BaseActivity {

    // Not final: AboutUsActivity hides it with its own.
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 服务参数名，也是标题
     */
    protected String getParaName() {
        return "帮助中心";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);
        ((TitleBar) findViewById(R.id.titleBar_webView)).setTitle(getParaName());
        final WebView webView = (WebView) findViewById(R.id.wb_webView);
        showLoadDialog();
        MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME, getParaName())
                .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        dismissLoadingDialog();
                        if (responseBean.d.serviceParameterList != null && !responseBean.d.serviceParameterList.isEmpty()) {
                            webView.getSettings().setJavaScriptEnabled(true);
                            // Only the first entry is shown. With a null base URL the value loads
                            // as UTF-8 HTML, and JavaScript is switched on just before.
                            webView.loadDataWithBaseURL(null, responseBean.d.serviceParameterList.get(0).spParaValue, "text/html", "UTF-8", null);
                        } else {
                            // A null or empty list lands here. A result of "E00" becomes 暂无内容, and
                            // any other result string is shown as it is.
                            T.showShort(mActivity, "E00".equals(responseBean.d.result) ? "暂无内容" : responseBean.d.result);
                        }
                    }
                });
    }
}
