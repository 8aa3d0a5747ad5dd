/*
 * Lists the knowledge entries under one catalog: startActivity passes a CatalogBean in the intent,
 * onCreate looks up the title bar and RecyclerView by id, and initView requests the entries for
 * the catalog's cId. On success a QuestionAdapter fills the list, with a centered text view shown
 * in its place when the list is empty. Other result codes and a missing cId are reported by toast.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.CatalogBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.customview.TitleBar;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnowledgeListActivity extends BaseActivity {
    private RecyclerView rv;
    private TitleBar titleBar;
    /**
     * The request always uses page 1 with 10 entries per page; neither value changes anywhere in
     * the class, so only the first page is ever requested.
     */
    private int page = 1;
    private int pageSize = 10;

    public static final void startActivity(Context context, CatalogBean catalogBean) {
        Intent intent = new Intent(context, KnowledgeListActivity.class);
        intent.putExtra(IntentKeys.CATALOG_BEAN, catalogBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        CatalogBean catalogBean = (CatalogBean) getIntent().getSerializableExtra(IntentKeys.CATALOG_BEAN);
        // Views are found by hand here, so onCreate must look them up before initView runs.
        titleBar = (TitleBar) findViewById(R.id.tb_list);
        rv = (RecyclerView) findViewById(R.id.rv_list);
        initView(catalogBean);
    }

    private void initView(CatalogBean catalogBean) {
        // Without a bean, the screen stays empty, with no title and no request.
        if (catalogBean == null) {
            return;
        }
        titleBar.setTitle(catalogBean.cName + "");
        // An empty or null cId is never sent; the user gets a toast instead and no loading dialog
        // is opened.
        if (!TextUtils.isEmpty(catalogBean.cId)) {
            showLoadDialog();
            MyRetrofit.apiService.GetKnowledgeList(page, pageSize, catalogBean.cId, true, "")
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber() {
                        @Override
                        public void complete(ResponseBean responseBean) {
                            if (responseBean.d.result.equals("E00")) {
                                QuestionAdapter questionAdapter = new QuestionAdapter(responseBean.d.knowledgeList);
                                // The empty view fills the whole list area, and BaseQuickAdapter
                                // shows it when the returned list has no entries.
                                TextView emptyView = new TextView(mActivity);
                                emptyView.setText("暂无内容");
                                emptyView.setGravity(Gravity.CENTER);
                                emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                questionAdapter.setEmptyView(emptyView);
                                rv.setAdapter(questionAdapter);
                                rv.setLayoutManager(new LinearLayoutManager(mActivity));
                            } else {
                                T.showShort(mActivity, responseBean.d.result);
                            }
                            // Closes the dialog on both branches, matching the showLoadDialog
                            // above.
                            dismissLoadingDialog();
                        }
                    });
        } else {
            T.showShort(mActivity, "cId is null");
        }

    }
}
