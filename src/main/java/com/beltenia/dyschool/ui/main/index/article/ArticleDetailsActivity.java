/*
 * Shows one article. startActivity puts the article id in the intent, and onCreate binds the
 * layout and passes that id to initView, which fetches the article and fills the title, the date
 * and a WebView holding its HTML content. A loading dialog stays up from the request until its
 * response is handled. The back arrow finishes the activity.
 */
package com.beltenia.dyschool.ui.main.index.article;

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
import com.beltenia.dyschool.bean.ArticleBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_notice_details_title)
    TextView tvNoticeDetailsTitle;
    @Bind(R.id.tv_notice_details_type)
    TextView tvNoticeDetailsType;
    @Bind(R.id.tv_notice_details_date)
    TextView tvNoticeDetailsDate;
    @Bind(R.id.notice_web)
    WebView noticeWeb;

    public static final void startActivity(Context context, String aId) {
        Intent intent = new Intent(context, ArticleDetailsActivity.class);
        intent.putExtra(IntentKeys.ARTICLE_ID, aId);
        // Needed when context is not an Activity, since Android refuses such a start without this
        // flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_notice_details);
        ButterKnife.bind(this);
        String articleId = getIntent().getStringExtra(IntentKeys.ARTICLE_ID);
        initView(articleId);
    }

    public void initView(String aId) {
        // An empty or missing id skips the request and goes to T.showShort; no dialog is opened.
        if (TextUtils.isEmpty(aId)) {
            T.showShort(mActivity, "aId is null");
        } else {
            showLoadDialog();
            MyRetrofit.apiService.GetArticle(aId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber() {
                        @Override
                        public void complete(ResponseBean responseBean) {
                            // "E00" is the success code; any other result string is passed to
                            // T.showShort unchanged.
                            if (responseBean.d.result.equals("E00")) {
                                ArticleBean articleBean = responseBean.d.article;
                                tvNoticeDetailsTitle.setText(articleBean.aTitle);
                                tvNoticeDetailsType.setText("日期");
                                tvNoticeDetailsDate.setText(Utils.getWCFDateString(responseBean
                                        .d.article.aAddtime));
                                noticeWeb.getSettings().setJavaScriptEnabled(true);
                                // The HTML is loaded as a string with no base URL, so relative
                                // links in aContent have nothing to resolve against.
                                noticeWeb.loadDataWithBaseURL(null, articleBean.aContent,
                                        "text/html", "UTF-8", null);
                            } else {
                                T.showShort(mActivity, responseBean.d.result);
                            }
                            // Runs in both branches, so the dialog closes whether or not the
                            // result was E00.
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    @OnClick(R.id.iv_title_back)
    public void onClick() {
        finish();
    }
}
