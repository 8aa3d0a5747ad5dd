/*
 * Shows one knowledge entry in full: startActivity passes a KnowledgeBean in the intent, onCreate
 * reads it back, and initView fetches the complete record by its kId. While the request runs, the
 * title bar already shows the passed-in title. When the reply arrives on the main thread, the text
 * fields are filled and the solution HTML is rendered in the WebView, or the result code is shown
 * as a toast.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.KnowledgeBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.customview.TitleBar;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnowledgeDetailsActivity extends BaseActivity {
    @Bind(R.id.tb_knowledge_details)
    TitleBar tbKnowledgeDetails;
    @Bind(R.id.tv_knowledge_details_title)
    TextView tvKnowledgeDetailsTitle;
    @Bind(R.id.tv_knowledge_details_keywords)
    TextView tvKnowledgeDetailsKeywords;
    @Bind(R.id.tv_knowledge_details_questionDescribe)
    TextView tvKnowledgeDetailsQuestionDescribe;
    @Bind(R.id.tv_knowledge_details_rootCause)
    TextView tvKnowledgeDetailsRootCause;
    @Bind(R.id.wv_knowledge_details)
    WebView wvKnowledgeDetails;

    /**
     * The bean travels as a Serializable extra under the key "knowledgeBean", and onCreate reads
     * the same key, so both must change together.
     */
    public static final void startActivity(Context context, KnowledgeBean knowledgeBean) {
        Intent intent = new Intent(context, KnowledgeDetailsActivity.class);
        intent.putExtra(IntentKeys.KNOWLEDGE_BEAN, knowledgeBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_knowledge_details);
        // Must follow setContentView so the bound views exist before initView touches them.
        ButterKnife.bind(this);
        KnowledgeBean knowledgeBean = (KnowledgeBean) getIntent().getSerializableExtra(IntentKeys.KNOWLEDGE_BEAN);
        initView(knowledgeBean);
    }

    public void initView(KnowledgeBean knowledgeBean) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null.
        tbKnowledgeDetails.setTitle(knowledgeBean.kTitle + "");
        // The dialog opened here is closed at the end of complete, on both the success and the
        // error branch.
        showLoadDialog();
        // The request runs on a new thread and the reply is delivered on the main thread, which
        // complete needs because it writes to views.
        MyRetrofit.apiService.GetKnowledge(knowledgeBean.kId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void complete(ResponseBean responseBean) {
                // Only the result code E00 counts as success, and any other code is shown to the
                // user verbatim.
                if (responseBean.d.result.equals("E00")) {
                    KnowledgeBean kb = responseBean.d.knowledge;
                    tvKnowledgeDetailsTitle.setText(kb.kTitle);
                    tvKnowledgeDetailsKeywords.setText(kb.kKeyword);
                    tvKnowledgeDetailsRootCause.setText(kb.kRootCause);
                    tvKnowledgeDetailsQuestionDescribe.setText(kb.kDescribe);
                    wvKnowledgeDetails.getSettings().setJavaScriptEnabled(true);

                    wvKnowledgeDetails.getSettings().setDefaultTextEncodingName("utf-8");
                    wvKnowledgeDetails.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    wvKnowledgeDetails.setVisibility(View.VISIBLE);
                    // kSolution is HTML text, not a URL; with no base URL it is loaded as inline
                    // data decoded as UTF-8.
                    wvKnowledgeDetails.loadDataWithBaseURL(null,
                            kb.kSolution, "text/html", "UTF-8", null);
                } else {
                    T.showShort(mActivity, responseBean.d.result);
                }
                dismissLoadingDialog();
            }
        });
    }
}
