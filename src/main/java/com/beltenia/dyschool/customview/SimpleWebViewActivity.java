/*
 * Shows a titled page in a WebView, chosen by the title passed in the intent. Callers start it
 * through one of the two static startActivity methods, and onCreate binds the views and hands the
 * title to initView. When the title equals the network guide label, the page HTML is fetched from
 * the service as the first parameter value of that name; any other title loads the URL passed
 * under WEB_VIEW_URL.
 */
package com.beltenia.dyschool.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpleWebViewActivity extends BaseActivity {

    @Bind(R.id.titleBar_webView)
    TitleBar titleBarWebView;
    @Bind(R.id.wb_webView)
    WebView wbWebView;


    /**
     * 启动静态方法
     * @param context 上下文
     * @param webViewString 标题
     */
    public static final void startActivity(Context context, String webViewString){
        // With no URL extra, this form fits the NETWORK_GUIDE title, whose page comes from the
        // service.
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(IntentKeys.WEB_VIEW_STRING, webViewString);
        context.startActivity(intent);
    }

    /**
     * 启动静态方法，加载指定链接
     *
     * @param context 上下文
     * @param webViewString 标题
     * @param webViewUrl 加载的url
     */
    public static final void startActivity(Context context, String webViewString, String webViewUrl){
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(IntentKeys.WEB_VIEW_STRING, webViewString);
        intent.putExtra(IntentKeys.WEB_VIEW_URL, webViewUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);
        // Binding must follow setContentView and precede initView, which uses the bound title bar
        // and web view.
        ButterKnife.bind(this);
        // The title extra must be present, since initView calls equals on it.
        initView(getIntent().getStringExtra(IntentKeys.WEB_VIEW_STRING));
    }

    private void initView(String webViewString ) {
        titleBarWebView.setTitle(webViewString);
            if (webViewString.equals(StringConstant.NETWORK_GUIDE)) {
                showLoadDialog();
                // The organization name and the title itself form the parameter request; the call
                // runs on a new thread and the result is handled on the main thread, where the
                // views may be touched.
                MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME, webViewString)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber(){
                            @Override
                            public void complete(ResponseBean responseBean) {
                                // The first parameter value is taken as HTML; a failed request or an
                                // empty list loads nothing.
                                if (responseBean.d.result.equals("E00") && !responseBean.d.serviceParameterList.isEmpty()) {
                                    // JavaScript is turned on only for this fetched HTML.
                                    wbWebView.getSettings().setJavaScriptEnabled(true);
                                    wbWebView.loadDataWithBaseURL(null,responseBean.d.serviceParameterList.get(0).spParaValue,"text/html", "UTF-8", null);
                                }
                                // The dialog is dismissed whether or not any content was loaded.
                                dismissLoadingDialog();
                            }
                        });


            }else {
                wbWebView.loadUrl(getIntent().getStringExtra(IntentKeys.WEB_VIEW_URL));
                // Returning false lets the WebView itself follow redirects inside this view rather
                // than handing them to another app.
                wbWebView.setWebViewClient( new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,WebResourceRequest request) {
                        /*当加载的网页需要重定向的时候就会回调这个函数告知我们
                     应用程序是否需要接管控制网页加载，如果应用程序接管，则
                     返回true ,否则返回false交给WebView处理*/
                        return false;
                    }
                });
        }
    }

}
