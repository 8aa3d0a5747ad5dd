/*
 * Shows a paged list of articles of type StringConstant.ARTICLE_ACTIVITY for App.ORG_NAME.
 * onCreateView sets up the adapter and loads page 1. When the adapter asks for more, page is
 * advanced and loadData appends the next pageSize items, ending load-more once a short page
 * arrives. page is shared between the load-more listener and the response handler, which undoes
 * the increment on failure.
 */
package com.beltenia.dyschool.ui.main.index.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleFragment extends BaseFragment {
    @Bind(R.id.rv_hot)
    RecyclerView rvHot;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    private int pageSize = 10;
    private ArticleAdapter articleAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_index_article, container, false);
        ButterKnife.bind(this, mainView);
        initRecyclerView();
        // 视图重建时从第一页重新加载
        page = 1;
        loadData(false);
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRecyclerView() {
        // The dialog opened here is closed by the response handler in loadData.
        showLoadDialog();
        articleAdapter = new ArticleAdapter();
        rvHot.setAdapter(articleAdapter);
        articleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the call because loadData reads it when building the
                // request; after page 1 has loaded, this asks for page 2.
                page++;
                loadData(true);
            }
        });
        rvHot.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void loadData(final boolean isLoadMore){
        MyRetrofit.apiService.GetArticleList(page, pageSize, StringConstant.ARTICLE_ACTIVITY, App.ORG_NAME)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean.d.result.equals("E00")) {
                            // A first load replaces any rows left from an earlier view through
                            // setNewData and leaves the load-more state alone.
                            if (!isLoadMore) {
                                articleAdapter.setNewData(responseBean.d.articleList);
                            } else {
                                articleAdapter.addData(responseBean.d.articleList);
                                // A page shorter than pageSize is the last one; after a full page
                                // load-more goes on.
                                if (responseBean.d.articleList == null || responseBean.d.articleList.size() < pageSize) {
                                    // With pageSize 10, a page of 7 articles or a null list ends
                                    // load-more, while a page of 10 lets another request follow.
                                    articleAdapter.loadMoreEnd();
                                } else {
                                    articleAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            T.showShort(getContext(), responseBean.d.result);
                            // 加载更多失败时页码退回，下次滑到底部再请求这一页
                            if (isLoadMore) {
                                page--;
                                // loadMoreComplete clears the pending load-more state, so the
                                // adapter can ask for the same page again.
                                articleAdapter.loadMoreComplete();
                            }
                        }
                        dismissLoadingDialog();
                    }
                });
    }
}
