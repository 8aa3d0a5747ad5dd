/*
 * Lists business entries by name and routes each tap by parsing the entry's businessId as an
 * integer. Depending on the id, a tap opens a screen, shows a toast, checks with the server, or
 * does nothing. One LoadingDialog is created on the first bind and shared by every row;
 * applyNetwork shows it before its GetUserInfo request and dismisses it in complete.
 * App.userInfoBean is state shared with the rest of the app. applyNetwork overwrites it with the
 * server's answer, while case 103 reads it with no request, so that check uses whatever value was
 * stored last.
 */
package com.beltenia.dyschool.ui.main.business.networkBusiness;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.bean.BusinessBean;
import com.beltenia.dyschool.bean.UserInfoBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.customview.SimpleWebViewActivity;
import com.beltenia.dyschool.customview.dialog.ConfirmDialog;
import com.beltenia.dyschool.customview.dialog.LoadingDialog;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.faultwork.FaultWorkListActivity;
import com.beltenia.dyschool.ui.faultwork.FaultWorkRespondActivity;
import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.ui.main.me.NetworkInformationActivity;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;

import java.util.List;

/**
 * 通用业务详情
 **/
public class BusinessDetailsAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {
    /**
     * Built on the first convert call, where mContext is available. A row has to be bound before
     * it can be tapped, so the dialog exists by the time applyNetwork uses it.
     */
    private LoadingDialog loadingDialog;
    public BusinessDetailsAdapter(List<BusinessBean> data) {
        super(R.layout.item_business_details, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final BusinessBean businessBean) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        baseViewHolder.setText(R.id.tv_item_business_do_content, businessBean.businessName + "");
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws on a non-numeric businessId. For example, "202" opens the
                // work-order list. Cases that hold only a comment do nothing on tap and show no
                // toast. Any id not listed falls to default and shows NO_BUSINESS.
                switch (Integer.valueOf(businessBean.businessId)) {
                    //入网申请
                    case 102:
                        // Unlike case 103, this path asks the server for the current account state
                        // before deciding where to go.
                        applyNetwork();
                        break;
                    //入网指南
                    case 101:
                        SimpleWebViewActivity.startActivity(mContext, StringConstant.NETWORK_GUIDE);
                        break;
                    //入网申请信息查询
                    case 103:
                        // The state comes from the cached App.userInfoBean. 0 and 4 each block
                        // with their own toast, and every other value opens the information
                        // screen.
                        if (App.userInfoBean.uState == 0) {
                            T.showShort(mContext, "您的账户未激活，请申请入网");
                        } else if (App.userInfoBean.uState == 4) {
                            T.showShort(mContext, "您的入网申请审核尚未通过，请先申请入网");
                        } else {
                            NetworkInformationActivity.startActivity(mContext);
                        }
                        break;
                    case 104:
                        //通用业务申请指南

                        break;
                    case 105:
                        //通用业务申请

                        break;
                    case 106:
                        //通用业务申请信息查询

                        break;
                    // 201 and 301 open the same submit screen and differ only in the type
                    // constant. 202 and 302 open the same list with the identical UN_EVALUATE
                    // filter.
                    case 201:
                        //异常工单--提交工单
                        FaultWorkRespondActivity.startActivity(mContext, FaultWorkRespondActivity.TYPE_NETWORK);
                        break;
                    case 202:
                        //异常工单--工单查询
                        FaultWorkListActivity.startActivity(mContext, FaultWorkListActivity.UN_EVALUATE);
                        break;
                    case 301:
                        //故障工单--提交工单
                        FaultWorkRespondActivity.startActivity(mContext, FaultWorkRespondActivity.TYPE_LOGISTIC);
                        break;
                    case 302:
                        //故障工单--工单查询
                        FaultWorkListActivity.startActivity(mContext, FaultWorkListActivity.UN_EVALUATE);
                        break;
                    case 401:
                        //审批支持

                        break;
                    case 402:
                        //审批支持记录

                        break;
                    case 403:
                        //审批材料

                        break;
                    case 404:
                        //审批支持结果

                        break;
                    case 405:
                        //参考信息录入

                        break;
                    case 505:
                        //移动电话增值业务管理

                        break;
                    case 506:
                        //申请缴费

                        break;
                    case 507:
                        //缴费信息查询

                        break;
                    default:
                        T.showShort(mContext, StringConstant.NO_BUSINESS);
                        break;
                }
            }
        });
    }

    /**
     * Maps the account state from the server. 1 means the application is awaiting review. 0 opens
     * the application guide. 2 means the account is already open. 3 means the account is
     * blacklisted. 4 asks whether to reapply and shows the stored audit reason. Any other state
     * shows nothing, and the loading dialog still closes.
     */
    private void applyNetwork() {
        loadingDialog.show();
        MyRetrofit.apiService.GetUserInfo(App.ORG_NAME, App.LOGIN_NAME)
                .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        // "E00" is treated as success; any other result string is shown to the
                        // user as a toast.
                        if (responseBean.d.result.equals("E00")) {
                            UserInfoBean userInfoBean = responseBean.d.userInfo;
                            // Storing the fresh info globally lets case 103, and the rejection
                            // message below, read the state the server just returned.
                            App.userInfoBean = userInfoBean;
                            if (userInfoBean.uState == 1) {
                                MessageDialog messageDialog = new MessageDialog(mContext, "申请尚未审核，请携带证件到网络中心办理");
                                messageDialog.show();
                            } else if (userInfoBean.uState == 0) {
                                NetworkApplyGuideActivity.startActivity(mContext);
                            } else if (userInfoBean.uState == 2) {
                                MessageDialog messageDialog = new MessageDialog(mContext, "您的账户已开通，无需重复申请");
                                messageDialog.show();
                            } else if (userInfoBean.uState == 3) {
                                MessageDialog messageDialog = new MessageDialog(mContext, "您已经被列入黑名单");
                                messageDialog.show();
                            } else if (userInfoBean.uState == 4) {
                                // Only confirming the dialog opens the guide; dismissing it leaves
                                // the user on this list.
                                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", "您的入网申请审核未通过\n原因：" + App.userInfoBean.uAuditResult + "\n确定要重新申请吗？");
                                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onCLickConfirm() {
                                        NetworkApplyGuideActivity.startActivity(mContext);
                                    }
                                });
                                confirmDialog.show();
                            }
                        } else {
                            T.showShort(mContext, responseBean.d.result);
                        }
                        // Dismissal comes after both branches, so the dialog closes once complete
                        // has handled any response.
                        loadingDialog.dismiss();
                    }
                });
    }

}
