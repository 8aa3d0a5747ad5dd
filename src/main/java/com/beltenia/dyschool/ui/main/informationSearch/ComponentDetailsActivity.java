/*
 * Paged article list for one information component. The id from the intent selects a name from
 * COMPONENT_NAMES, which is used both as the title and as the article type sent to GetArticleList.
 * onCreate shows the loading dialog and fetches the first page. Each load-more request from
 * ArticleAdapter raises page and fetches the next page. page and pageSize are fields shared by
 * both paths, and every response tells the adapter whether more pages remain.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.customview.TitleBar;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.main.index.article.ArticleAdapter;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;

/**
 * 信息查询 -> 某个组件：以组件名为文章类型的文章列表，点击进入文章详情
 */
public class ComponentDetailsActivity extends BaseActivity {
    /**
     * Component names by id, the same labels the component grids show; index 0 is the "more" tile.
     */
    private static final String[] COMPONENT_NAMES = {"", "学校新闻", "讲座信息", "学校校历", "校车信息", "体育场馆", "招聘信息"};

    /**
     * The article type sent with every request; it is empty when the id has no name.
     */
    private String type;
    /**
     * 1-based page number; only the load-more listener raises it.
     */
    private int page = 1;
    private int pageSize = 10;
    private ArticleAdapter articleAdapter;

    public static final void startActivity(Context context, int id) {
        Intent intent = new Intent(context, ComponentDetailsActivity.class);
        intent.putExtra(IntentKeys.COMPONENT_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        int id = getIntent().getIntExtra(IntentKeys.COMPONENT_ID, 0);
        // Ids outside 1 to 6 give an empty type and title. For example, id 3 picks
        // COMPONENT_NAMES[3], while id 0 or 7 picks the empty string.
        type = id > 0 && id < COMPONENT_NAMES.length ? COMPONENT_NAMES[id] : "";
        ((TitleBar) findViewById(R.id.tb_list)).setTitle(type);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Rows open ArticleDetailsActivity themselves (see ArticleAdapter).
        articleAdapter = new ArticleAdapter();
        TextView emptyView = new TextView(mActivity);
        emptyView.setText("暂无内容");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty view shows when the adapter holds no articles, for example when the first page
        // comes back empty.
        articleAdapter.setEmptyView(emptyView);
        articleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before requesting it, so after the first load page
                // becomes 2.
                page++;
                loadData(true);
            }
        });
        rv.setAdapter(articleAdapter);

        // Only the first load shows the loading dialog; complete dismisses it after every
        // response.
        showLoadDialog();
        loadData(false);
    }

    /**
     * isLoadMore false replaces the list; true appends to it. A page shorter than pageSize ends
     * the paging.
     */
    private void loadData(final boolean isLoadMore) {
        // App.ORG_NAME is sent with every request, along with page, pageSize and type.
        MyRetrofit.apiService.GetArticleList(page, pageSize, type, App.ORG_NAME)
                .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        dismissLoadingDialog();
                        // E00 marks success. Any other result string is shown as a toast, and
                        // paging stops.
                        if (responseBean.d.result.equals("E00")) {
                            if (!isLoadMore) {
                                articleAdapter.setNewData(responseBean.d.articleList);
                            } else {
                                articleAdapter.addData(responseBean.d.articleList);
                            }
                            // A null or short page ends paging. With pageSize 10, a page of 7
                            // calls loadMoreEnd. A full page of 10 calls loadMoreComplete, so the
                            // next scroll to the bottom requests page + 1.
                            if (responseBean.d.articleList == null || responseBean.d.articleList.size() < pageSize) {
                                articleAdapter.loadMoreEnd();
                            } else {
                                articleAdapter.loadMoreComplete();
                            }
                        } else {
                            T.showShort(mActivity, responseBean.d.result);
                            // Ending load-more on an error stops the adapter from asking for
                            // further pages.
                            articleAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
