/*
 * Shows one fault work order and its handling history. The order arrives as a serializable extra
 * through startActivity, and initView fills the header text from it and keeps it in a field. It
 * then requests the record list from the server and fills a non-scrolling RecyclerView when the
 * reply succeeds. The kept bean is what the "check fault work" click passes on to
 * FaultWorkDetailsActivity, so that button does nothing when no bean arrived.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.faultwork.adapter.CheckProgressAdapter;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.Utils;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import rx.subscriptions.CompositeSubscription;

public class FaultWorkCheckProgressActivity extends BaseActivity {

    @Bind(R.id.tv_faultWork_progress_stateName)
    TextView tvFaultWorkProgressStateName;
    @Bind(R.id.tv_faultWork_progress_title)
    TextView tvFaultWorkProgressTitle;
    @Bind(R.id.tv_faultWork_progress_details)
    TextView tvFaultWorkProgressDetails;
    @Bind(R.id.tv_faultWork_progress_shenqingren)
    TextView tvFaultWorkProgressShenqingren;
    @Bind(R.id.tv_faultWork_progress_date)
    TextView tvFaultWorkProgressDate;
    @Bind(R.id.rv_faultWork_checkProgress)
    RecyclerView rvFaultWorkCheckProgress;
    @Bind(R.id.sv_faultWork_progress_checkfaultWork)
    ScrollView svFaultWorkProgressCheckfaultWork;

    /**
     * Set only when the intent carried a bean; otherwise it stays null, which the click handler
     * checks.
     */
    private FaultWorkBean faultWorkBean;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The "faultWorkBean" key must match the one read in initView.
     */
    public static final void startActivity(Context context, FaultWorkBean faultWorkBean) {
        Intent intent = new Intent(context, FaultWorkCheckProgressActivity.class);
        intent.putExtra(IntentKeys.FAULT_WORK_BEAN, faultWorkBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faultwork_check_progress);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    private void initView() {
        FaultWorkBean faultWorkBean = (FaultWorkBean) getIntent().getSerializableExtra(IntentKeys.FAULT_WORK_BEAN);
        // Without a bean the screen stays blank and no request is made.
        if (faultWorkBean != null) {
            this.faultWorkBean = faultWorkBean;
            // The state name must contain a hyphen, and only the piece after the first one is
            // shown, so a state of "A-B-C" shows "B"; title and description must be non-null for
            // trim.
            tvFaultWorkProgressStateName.setText("工单状态：" + faultWorkBean.fwStateName.split("-")[1]);
            tvFaultWorkProgressTitle.setText(faultWorkBean.fwTitle.trim());
            tvFaultWorkProgressDetails.setText(faultWorkBean.fwDescription.trim());
            tvFaultWorkProgressShenqingren.setText("申请人：" + faultWorkBean.fwUserName);
            tvFaultWorkProgressDate.setText("申请时间：" + Utils.getWCFDateDetailsString(faultWorkBean.fwAddTime));

            // The loading dialog opened here is closed in complete, which MySubscriber calls from
            // both onNext and onError.
            showLoadDialog();
            subscriptions.add(MyRetrofit.apiService.GetFaultWorkRecordList(faultWorkBean.fwId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new MySubscriber() {
                        @Override
                        public void complete(ResponseBean responseBean) {
                            dismissLoadingDialog();
                            // "E00" is the success code; any other result string is shown to the
                            // user as a short toast.
                            if (responseBean.d.result.equals("E00")) {
                                // Vertical scrolling is turned off so the list does not scroll on
                                // its own and scrolling is left to the page around it.
                                rvFaultWorkCheckProgress.setLayoutManager(new LinearLayoutManager(mActivity) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                rvFaultWorkCheckProgress.setAdapter(new CheckProgressAdapter(responseBean.d.faultWorkRecordList));
                            } else {
                                T.showShort(mActivity, responseBean.d.result);
                            }
                        }
                    }));
        }
    }

    /**
     * A single handler serves both bound views, dispatched by view id.
     */
    @OnClick({R.id.back_faultWork_progress, R.id.tv_faultWork_progress_checkFaultWork})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_faultWork_progress:
                finish();
                break;

            case R.id.tv_faultWork_progress_checkFaultWork:
                //跳转到查看工单内容页面
                if (faultWorkBean != null) {
                    FaultWorkDetailsActivity.startActivity(mActivity, faultWorkBean);
                }
                break;
        }
    }

    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older systems keep their default status
        // bar; the tint then paints black behind the now-transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {         //如果系统的SDK版本大于4.4则开启沉浸式，并将
            setTranslucentStatus(true);            //状态设置为透明
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Adds or clears only the translucent-status bit, leaving the other window flags as they
        // were; the change takes effect only when it is written back with setAttributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
