/*
 * Shows one notice in full. startActivity packs the notice id into an Intent, onCreate reads it
 * back, and initView fetches the notice on a new thread, then fills the title, type, validity
 * range and HTML body on the main thread. A loading dialog covers the request and is closed when
 * the response arrives, whatever its result code.
 */
package com.beltenia.dyschool.ui.main.index.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.NoticeBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_notice_details_title)
    TextView tvNoticeDetailsTitle;
    @Bind(R.id.tv_notice_details_type)
    TextView tvNoticeDetailsType;
    @Bind(R.id.tv_notice_details_date)
    TextView tvNoticeDetailsDate;
    @Bind(R.id.notice_web)
    WebView noticeWeb;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the adapter's
     * context, start this screen without Android rejecting the call.
     */
    public static final void startActivity(Context context, String nId) {
        Intent intent = new Intent(context, NoticeDetailsActivity.class);
        intent.putExtra(IntentKeys.NOTICE_ID, nId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_notice_details);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        String noticeId = getIntent().getStringExtra(IntentKeys.NOTICE_ID);
        initView(noticeId);
    }

    public void initView(String noticeId){
        // A null or empty id makes no request and passes a fixed message to T.showShort instead.
        if (!TextUtils.isEmpty(noticeId)){
            showLoadDialog();
            MyRetrofit.apiService.GetNotice(noticeId).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber() {
                        @Override
                        public void complete(ResponseBean responseBean) {
                            // Only the result code "E00" fills the views. Any other code is passed
                            // to T.showShort as it is, and the views keep their layout defaults.
                            if (responseBean.d.result.equals("E00")){
                                NoticeBean noticeBean = responseBean.d.notice;
                                noticeWeb.getSettings().setJavaScriptEnabled(true);
                                // With a null base URL the HTML string is loaded directly,
                                // declared as UTF-8 text/html.
                                noticeWeb.loadDataWithBaseURL(null,noticeBean.nContent, "text/html", "UTF-8", null);
                                tvNoticeDetailsTitle.setText(""+noticeBean.nTitle);
                                tvNoticeDetailsType.setText(""+noticeBean.nTypeName);
                                tvNoticeDetailsDate.setText("有效期："
                                        +Utils.getWCFDateString(noticeBean.nFromTime)+"至" +
                                        Utils.getWCFDateString(noticeBean.nToTime));
                            }else {
                                T.showShort(mActivity,responseBean.d.result);
                            }
                            // This runs after either branch, so the dialog opened before the
                            // request is always closed once complete is reached.
                            dismissLoadingDialog();
                        }
                    });
        }else {
            T.showShort(mActivity,"noticeId is null");
        }

    }

    @OnClick(R.id.iv_title_back)
    public void onClick() {
        finish();
    }
}
