/*
 * Renders fault work orders as cards showing type, state, title, description, applicant and time,
 * with action buttons chosen by the state code. fwStName and fwStateName are both read as a code,
 * a hyphen, then a display name; the name is shown and the state code picks the buttons. Most taps
 * open another screen with the row's bean. Cancel instead asks for confirmation, sends a delete
 * request by fwId and, on success, posts LOAD_FAULT_WORK on the default EventBus so the list can
 * be reloaded. One loading dialog is shared by all rows.
 */
package com.beltenia.dyschool.ui.faultwork.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.customview.dialog.ConfirmDialog;
import com.beltenia.dyschool.customview.dialog.LoadingDialog;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.ui.faultwork.FaultWorkCheckProgressActivity;
import com.beltenia.dyschool.ui.faultwork.FaultWorkDetailsActivity;
import com.beltenia.dyschool.ui.faultwork.FaultWorkEvaluateActivity;
import com.beltenia.dyschool.ui.faultwork.FaultWorkRespondAgainActivity;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class FaultWorkListAdapter extends BaseQuickAdapter<FaultWorkBean, BaseViewHolder> {

    /**
     * Shared by every row; created lazily on first bind and reused for each cancel request.
     */
    private LoadingDialog loadingDialog;

    /**
     * Replaced on every cancel tap; the request callback dismisses whichever dialog this field
     * holds when the response arrives.
     */
    private ConfirmDialog confirmDialog;
    private int type;

    public FaultWorkListAdapter(int type) {
        super(R.layout.item_faultwork_list, null);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final FaultWorkBean faultWorkBean) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        TextView tvStName = baseViewHolder.getView(R.id.tv_fwStName);
        TextView tvStateName = baseViewHolder.getView(R.id.tv_fwStateName);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_fwTitle);
        TextView tvDescription = baseViewHolder.getView(R.id.tv_fwDescription);
        TextView tvUserName = baseViewHolder.getView(R.id.tv_fwUserName);
        TextView tvAddTime = baseViewHolder.getView(R.id.tv_fwAddTime);
        // Each value needs a hyphen, or index 1 throws. Only the text between the first and second
        // hyphen is shown, so "X-abc" shows "abc".
        tvStName.setText("业务类型：" + faultWorkBean.fwStName.split("-")[1]);
        tvStateName.setText("工单状态：" + faultWorkBean.fwStateName.split("-")[1]);
        tvTitle.setText(faultWorkBean.fwTitle.trim());
        tvDescription.setText(faultWorkBean.fwDescription.trim());
        tvUserName.setText("申请人：" + faultWorkBean.fwUserName);
        tvAddTime.setText("申请时间：" + Utils.getWCFDateDetailsString(faultWorkBean.fwAddTime));
        // Tapping the card body and tapping check reason open the same details screen.
        baseViewHolder.getView(R.id.ll_fw_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaultWorkDetailsActivity.startActivity(mContext, faultWorkBean);
            }
        });
        //查看原因
        TextView tvCheckReason = baseViewHolder.getView(R.id.tv_item_faultWork_check_reason);
        tvCheckReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看拒绝原因，跳到详情页
                FaultWorkDetailsActivity.startActivity(mContext, faultWorkBean);
            }
        });
        //重新申请
        TextView tvReApply = baseViewHolder.getView(R.id.tv_item_faultWork_reApply);
        tvReApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到重新申请页

                if (faultWorkBean.fwStName.equals("X-校园网自助报障")) {
                    //校园网重新申请
                    FaultWorkRespondAgainActivity.startActivity(mContext, FaultWorkRespondAgainActivity.TYPE_NETWORK, faultWorkBean);
                } else {
                    //普通重新申请
                    FaultWorkRespondAgainActivity.startActivity(mContext, FaultWorkRespondAgainActivity.TYPE_LOGISTIC, faultWorkBean);
                }
            }
        });
        //取消
        TextView tvCancel = baseViewHolder.getView(R.id.tv_item_faultWork_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除工单
                confirmDialog = new ConfirmDialog(mContext, "确定要取消此业务？", "取消后将无法恢复业务");
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCLickConfirm() {
                        // The loading dialog goes up before the request, and both dialogs are
                        // dismissed together in complete, whatever the response code.
                        loadingDialog.show();
                        // The order is identified to the server only by fwId.
                        MyRetrofit.apiService.DeleteFaultWork(faultWorkBean.fwId).compose(RxUtil.rxSchedulerHelper()).subscribe(new MyMessageSubscribe() {
                            @Override
                            public void complete(ResponseMessageBean responseMessageBean) {
                                loadingDialog.dismiss();
                                confirmDialog.dismiss();
                                //重新加载
                                if (responseMessageBean.d.equals("E00")) {
                                    T.showShort(mContext, "取消业务成功！");
                                    // The key itself is the event here, unlike the EventBusBean
                                    // wrapper used for option taps.
                                    EventBus.getDefault().post(EventBusKeys.LOAD_FAULT_WORK);
                                } else {
                                    T.showShort(mContext, responseMessageBean.d);
                                }
                            }
                        });
                    }
                });
                confirmDialog.show();
            }
        });
        //查看进度
        TextView tvCheckProgress = baseViewHolder.getView(R.id.tv_item_faultWork_check_progress);
        tvCheckProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看进度
                FaultWorkCheckProgressActivity.startActivity(mContext, faultWorkBean);
            }
        });
        //去评价
        TextView tvGoEvaluate = baseViewHolder.getView(R.id.tv_item_faultWork_go_evaluate);
        tvGoEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到评价页
                FaultWorkEvaluateActivity.startActivity(mContext, faultWorkBean);
            }
        });
        // All five buttons are hidden first because holders are recycled. Each case below turns on
        // only its own buttons, so a row never keeps buttons from a previously bound order.
        tvCheckReason.setVisibility(View.GONE);
        tvReApply.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvCheckProgress.setVisibility(View.GONE);
        tvGoEvaluate.setVisibility(View.GONE);
        //按状态码显示操作按钮
        switch (faultWorkBean.fwStateName.split("-")[0]) {
            case"0":
                tvCheckReason.setVisibility(View.VISIBLE);
                tvReApply.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case "1":
                break;
            case "B":
                break;
            case "2":
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvCheckProgress.setVisibility(View.VISIBLE);

                break;
            case "4":
                tvCheckProgress.setVisibility(View.VISIBLE);

                break;
            case "5":

                // Evaluate appears only when fwFlagVisit is 0; any other value hides it while
                // progress stays visible.
                if(faultWorkBean.fwFlagVisit == 0){
                    tvGoEvaluate.setVisibility(View.VISIBLE);
                }
                tvCheckProgress.setVisibility(View.VISIBLE);

                break;
            case "6":

                // Same rule as state 5.
                if(faultWorkBean.fwFlagVisit == 0){
                    tvGoEvaluate.setVisibility(View.VISIBLE);
                }
                tvCheckProgress.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }


}
