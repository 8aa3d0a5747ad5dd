/*
 * Lists notices page by page. onCreateView binds the views, sets up a NoticeAdapter and requests
 * page 1, and the adapter's load-more callback advances page and requests the next one. Each
 * response either replaces the rows (first load) or appends them and tells the adapter whether
 * more pages may follow. page is the only paging state, and both paths share it, so it must hold
 * the page being requested when loadData runs.
 */
package com.beltenia.dyschool.ui.main.index.notice;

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
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeFragment extends BaseFragment {

    @Bind(R.id.rv_simple)
    RecyclerView rvSimple;
    /**
     * 1-based number of the most recent page requested. pageSize 10 is both the request size and
     * the threshold for spotting the last page.
     */
    private int page = 1;
    private int pageSize = 10;
    private NoticeAdapter noticeAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_simple, container, false);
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
        // The dialog opened here is closed when loadData's first response completes.
        showLoadDialog();
        noticeAdapter = new NoticeAdapter();
        rvSimple.setAdapter(noticeAdapter);
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is incremented before the request so loadData sends the new number; a
                // failed load-more decrements it again.
                page ++;
                loadData(true);
            }
        });
        rvSimple.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops this RecyclerView from scrolling vertically through its
                // layout manager.
                return false;
            }
        });
    }


    /**
     * isLoadMore chooses between replacing and appending rows, and only a load-more updates the
     * adapter's load-more state; a first load never calls loadMoreEnd or loadMoreComplete.
     */
    private void loadData(final boolean isLoadMore) {
        MyRetrofit.apiService.GetNoticeList(page,pageSize, App.ORG_NAME)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean.d.result.equals("E00")){
                            if (!isLoadMore) {
                                noticeAdapter.setNewData(responseBean.d.noticeList);
                            }else {
                                noticeAdapter.addData(responseBean.d.noticeList);
                                // A page shorter than pageSize is the last one; after a full page
                                // load-more goes on.
                                if (responseBean.d.noticeList == null || responseBean.d.noticeList.size() < pageSize) {
                                    // For example, with pageSize 10 a page of 7 rows ends paging,
                                    // while 10 rows leave load-more enabled for the next page.
                                    noticeAdapter.loadMoreEnd();
                                } else {
                                    noticeAdapter.loadMoreComplete();
                                }
                            }

                        }else {
                            // Passes the server's result code to T.showShort. On a first load the
                            // list keeps whatever rows it already held.
                            T.showShort(getContext(),responseBean.d.result);
                            // 加载更多失败时页码退回，下次滑到底部再请求这一页
                            if (isLoadMore) {
                                page--;
                                noticeAdapter.loadMoreComplete();
                            }
                        }
                        dismissLoadingDialog();
                    }
                });
    }
}
