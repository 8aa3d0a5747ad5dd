/*
 * Shows a paged list of fault work orders, filtered by five type tabs. startActivity passes the
 * starting type in the Intent. onCreate binds the views, and initView reads that type, sets up
 * pull-to-refresh and the RecyclerView, then calls refreshView, which highlights the tab and
 * fetches page 1 through getData. pageIndex and currentType are shared by every fetch: tab
 * switches and pull-to-refresh reset to page 1 and replace the list, while load-more increments
 * the page and appends. An empty first page shows a view whose button opens an apply dialog, built
 * once from a service-parameter request.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.faultwork.adapter.FaultWorkListAdapter;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障工单列表
 */
public class FaultWorkListActivity extends BaseActivity {
    @Bind(R.id.tv_faultWorkList_total)
    TextView tvFaultWorkListTotal;
    @Bind(R.id.tv_faultWorkList_uncheck)
    TextView tvFaultWorkListUncheck;
    @Bind(R.id.tv_faultWorkList_returned)
    TextView tvFaultWorkListReturned;
    @Bind(R.id.tv_faultWorkList_handing)
    TextView tvFaultWorkListHanding;
    @Bind(R.id.tv_faultWorkList_unevluate)
    TextView tvFaultWorkListUnevluate;
    @Bind(R.id.iv_faultWorkList_tab)
    ImageView ivFaultWorkListTab;
    @Bind(R.id.rv_faultWorkList)
    RecyclerView rvFaultWorkList;
    @Bind(R.id.srl_faultWorkList)
    SwipeRefreshLayout srlFaultWorkList;

    /**
     * The five tab labels in type order, so refreshView can find the label for a type with
     * textViewList.get(type).
     */
    private List<TextView> textViewList;
    /**
     * Sent as the last argument of GetFaultWorkList and set only in initView and refreshView, so
     * load-more pages always use the tab selected last.
     */
    private int currentType;
    private FaultWorkListAdapter faultWorkListAdapter;

    // pageIndex
    private int pageIndex = 1;
    // pageSize
    private int pageSize = 10;

    // 故障工单类型
    public static final int TOTAL = 0;
    /**
     * Each value is also the tab's index in textViewList, so the values must stay 0 to 4 in the
     * order initView adds the labels.
     */
    public static final int UN_CHECK = 1;
    public static final int RETURNED = 2;
    public static final int HANDING = 3;
    public static final int UN_EVALUATE = 4;

    /**
     * Holds the first page; the first response's list is adopted, and later first-page loads clear
     * and refill this same list object.
     */
    private List<FaultWorkBean> faultWorkBeanList;

    /**
     * @param type：故障工单类型
     */
    public static final void startActivity(Context context,int type) {
        // The "faultWorkType" key must match the key read in initView; the int is passed on
        // unchecked and later used as a list index.
        Intent intent = new Intent(context, FaultWorkListActivity.class);
        intent.putExtra(IntentKeys.FAULT_WORK_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faultwork_list);
        // Binding must come before initView, which reads the bound tabs, RecyclerView and refresh
        // layout.
        ButterKnife.bind(this);

        initView();

        initStatusBar();
    }

    private void initView() {
        // Defaults to TOTAL when the activity is started without the extra.
        currentType = getIntent().getIntExtra(IntentKeys.FAULT_WORK_TYPE, TOTAL);

        // 类型标签，顺序与类型值一致
        textViewList = new ArrayList<>();
        textViewList.add(tvFaultWorkListTotal);
        textViewList.add(tvFaultWorkListUncheck);
        textViewList.add(tvFaultWorkListReturned);
        textViewList.add(tvFaultWorkListHanding);
        textViewList.add(tvFaultWorkListUnevluate);

        // SwipeRefreshLayout
        initSwipeRefreshLayout();

        // RecyclerView
        initRecyclerView();

        // The first fetch goes through refreshView so the starting tab is highlighted and page 1
        // is loaded for it; it runs after initRecyclerView because the response callback uses the
        // adapter.
        refreshView(currentType);
    }

    // RecyclerView
    private void initRecyclerView() {
        // The adapter receives the type only here, at creation.
        faultWorkListAdapter = new FaultWorkListAdapter(currentType);

        faultWorkListAdapter.openLoadAnimation(1);
        faultWorkListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before fetching so getData asks for the next page; after page 1, the
                // first load-more requests page 2.
                pageIndex ++;
                getData(true);
            }
        });
        rvFaultWorkList.setAdapter(faultWorkListAdapter);

        rvFaultWorkList.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void setEmptyView() {
        View emptyView =View.inflate(mActivity,R.layout.layout_faultwork_empty,null);
        emptyView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        TextView tvFaultWorkRespond = (TextView) emptyView.findViewById(R.id.tv_faultWork_respond);
        tvFaultWorkRespond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only after its parameter request succeeds; later taps reuse
                // the stored dialog without a new request.
                if (faultWorkApplyDialog == null) {
                    getResponseType();
                }else {
                    faultWorkApplyDialog.show();
                }

            }
        });
        // Reached only after a successful first-page response with no rows.
        faultWorkListAdapter.setEmptyView(emptyView);
    }

    // SwipeRefreshLayout
    private void initSwipeRefreshLayout() {
        srlFaultWorkList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and takes the first-page path, which replaces
                // the list rather than appending to it.
                pageIndex = 1;
                getData(false);
            }
        });
    }

    // 获取故障工单数据
    private void getData(final boolean isLoadMore) {
        // Only first-page loads show the loading dialog; load-more requests show none.
        if (!isLoadMore) {
            showLoadDialog();
        }

        MyRetrofit.apiService.GetFaultWorkList(pageIndex, pageSize, App.ORG_NAME, App.LOGIN_NAME, currentType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        dismissLoadingDialog();
                        // Only the result "E00" counts as success; any other value is passed to
                        // T.showShort and the list is left unchanged.
                        if (responseBean.d.result.equals("E00")) {
                            if (!isLoadMore) {
                                // A null list counts as empty, as it does for load-more.
                                if (responseBean.d.faultWorkList == null) {
                                    responseBean.d.faultWorkList = new ArrayList<>();
                                }
                                // The first success adopts the returned list; later ones clear and
                                // refill the same list before handing it to setNewData.
                                if (faultWorkBeanList == null) {
                                    faultWorkBeanList = responseBean.d.faultWorkList;
                                }else {
                                    faultWorkBeanList.clear();
                                    faultWorkBeanList.addAll(responseBean.d.faultWorkList);
                                }
                                faultWorkListAdapter.setNewData(faultWorkBeanList);

                                // 设置空View
                                if (faultWorkBeanList.size() == 0) {
                                    setEmptyView();
                                }

                            }else {
                                // A null or empty page ends load-more. With 23 rows and pages of
                                // 10, page 3 brings 3 rows and is appended, then page 4 brings
                                // none and loadMoreEnd is called.
                                if (responseBean.d.faultWorkList == null || responseBean.d.faultWorkList.size() == 0) {
                                    faultWorkListAdapter.loadMoreEnd();
                                }else {
                                    faultWorkListAdapter.addData(responseBean.d.faultWorkList);
                                    faultWorkListAdapter.loadMoreComplete();
                                }
                            }
                        }else {
                            T.showShort(mActivity,responseBean.d.result);
                            // A failed load-more page is asked for again when the last row is
                            // bound next time.
                            if (isLoadMore) {
                                pageIndex--;
                                faultWorkListAdapter.loadMoreComplete();
                            }
                        }

                        // Stops the pull-to-refresh spinner after every completed response,
                        // whether it succeeded or failed and whether it was a first page or
                        // load-more.
                        srlFaultWorkList.setRefreshing(false);
                    }
                });
    }

    // 申请响应
    private FaultWorkApplyDialog faultWorkApplyDialog;
    /**
     * Requests the service parameters for App.ORG_NAME and a fixed category, then builds the apply
     * dialog from the first entry's spParaValue and stores it for later taps.
     */
    private void getResponseType() {
        showLoadDialog();
        MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME,StringConstant.BUSINESS_DO)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean.d.result.equals("E00")) {
                            faultWorkApplyDialog = new FaultWorkApplyDialog(mActivity,responseBean.d.serviceParameterList.get(0).spParaValue);
                            faultWorkApplyDialog.show();
                        }else {
                            T.showShort(mActivity,responseBean.d.result);
                        }
                        // The loading dialog is closed on both success and failure.
                        dismissLoadingDialog();
                    }
                });
    }



    /**
     * ButterKnife routes the five tab labels and the back button to this method; the view id picks
     * the action.
     */
    @OnClick({R.id.tv_faultWorkList_total, R.id.tv_faultWorkList_uncheck, R.id.tv_faultWorkList_returned, R.id.tv_faultWorkList_handing, R.id.tv_faultWorkList_unevluate, R.id.back_faultWorkList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_faultWorkList:
                finish();
                break;
            case R.id.tv_faultWorkList_total:
                refreshView(TOTAL);
                break;
            case R.id.tv_faultWorkList_uncheck:
                refreshView(UN_CHECK);
                break;
            case R.id.tv_faultWorkList_returned:
                refreshView(RETURNED);
                break;
            case R.id.tv_faultWorkList_handing:
                refreshView(HANDING);
                break;
            case R.id.tv_faultWorkList_unevluate:
                refreshView(UN_EVALUATE);
                break;
        }
    }

    private void refreshView(int type) {
        // Any tab tap, including a second tap on the current tab, restarts at page 1 and fetches
        // again.
        pageIndex = 1;
        currentType = type;

        // Every label is reset to a white background with black text first, so only the selected
        // tab stays highlighted.
        for (TextView textView : textViewList) {
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(getResources().getColor(R.color.black_text));
        }
        // Each type has its own colour, applied to both its label and the shared indicator
        // ivFaultWorkListTab.
        switch (type) {
            case TOTAL:
                tvFaultWorkListTotal.setBackgroundColor(getResources().getColor(R.color.blue_deep));
                ivFaultWorkListTab.setBackgroundColor(getResources().getColor(R.color.blue_deep));
                break;
            case UN_CHECK:
                tvFaultWorkListUncheck.setBackgroundColor(getResources().getColor(R.color.green_yellowe));
                ivFaultWorkListTab.setBackgroundColor(getResources().getColor(R.color.green_yellowe));
                break;
            case RETURNED:
                tvFaultWorkListReturned.setBackgroundColor(getResources().getColor(R.color.green_mid));
                ivFaultWorkListTab.setBackgroundColor(getResources().getColor(R.color.green_mid));
                break;
            case HANDING:
                tvFaultWorkListHanding.setBackgroundColor(getResources().getColor(R.color.yellow_orange_mid));
                ivFaultWorkListTab.setBackgroundColor(getResources().getColor(R.color.yellow_orange_mid));
                break;
            case UN_EVALUATE:
                tvFaultWorkListUnevluate.setBackgroundColor(getResources().getColor(R.color.red));
                ivFaultWorkListTab.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }
        // type must be 0 to 4, because it indexes textViewList; any other value throws
        // IndexOutOfBoundsException here.
        textViewList.get(type).startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_enter_quickly));
        textViewList.get(type).setTextColor(Color.WHITE);

        // Fetches with isLoadMore false, so the response replaces the list instead of being
        // appended.
        getData(false);
    }

    private void initStatusBar() {
        // The translucent status bar and tint are applied only on KITKAT and later; older versions
        // keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only FLAG_TRANSLUCENT_STATUS is set or cleared, leaving the other window flags as they
        // are; nothing changes until setAttributes writes the params back.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void eventBusEvent(String string) {
        super.eventBusEvent(string);
        // A "loadFaultWork" event reloads the current tab from page 1.
        if (string.equals(EventBusKeys.LOAD_FAULT_WORK)) {
            refreshView(currentType);
        }
    }

}
