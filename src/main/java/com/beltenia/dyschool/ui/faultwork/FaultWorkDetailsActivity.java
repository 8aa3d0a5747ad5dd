/*
 * Shows one fault work order and its images, evaluation and back reason. The order arrives either
 * as a serialized FaultWorkBean in the launch intent or as an id that getFaultWorkDetails fetches
 * with GetFaultWork. Both paths store the order in faultWorkBean and then call initView, which
 * fills the bound views. When an evaluation is flagged, initView may start a second request,
 * GetVisit. ButterKnife.bind must run before either path, because initView and the request
 * callbacks write to the bound view fields.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.customview.imageChoose.ImageBean;
import com.beltenia.dyschool.customview.imageChoose.ImageChooseAdapter;
import com.beltenia.dyschool.customview.imageChoose.ImageLisBean;
import com.beltenia.dyschool.customview.imageChoose.ImagesPreViewActivity;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.Utils;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class FaultWorkDetailsActivity extends BaseActivity {


    @Bind(R.id.ll_faultWork_details_solution)
    LinearLayout llFaultWorkDetailsSolution;
    @Bind(R.id.tv_faultWork_details_solution)
    TextView tvFaultWorkDetailsSolution;
    @Bind(R.id.tv_faultwork_details_stateName)
    TextView tvFaultworkDetailsStateName;
    @Bind(R.id.tv_faultwork_details_shenbaoren)
    TextView tvFaultworkDetailsShenbaoren;
    @Bind(R.id.tv_faultwork_details_title)
    TextView tvFaultworkDetailsTitle;
    @Bind(R.id.tv_faultwork_details_building)
    TextView tvFaultworkDetailsBuilding;
    @Bind(R.id.tv_faultwork_details_address)
    TextView tvFaultworkDetailsAddress;
    @Bind(R.id.tv_faultwork_details_description)
    TextView tvFaultworkDetailsDescription;
    @Bind(R.id.rv_faultWork_details)
    RecyclerView rvFaultWorkDetails;
    @Bind(R.id.ll_faultWork_score)
    LinearLayout llFaultWorkScore;
    @Bind(R.id.evaluate_score)
    TextView evaluateScore;
    @Bind(R.id.evaluate_result)
    TextView evaluateResult;
    @Bind(R.id.tv_evaluate_date)
    TextView tvEvaluateDate;
    @Bind(R.id.tv_faultwork_details_backreason_details)
    TextView tvFaultWorkDetailsBackReasonDetails;
    @Bind(R.id.tv_faultwalk_details_backreason_date)
    TextView tvFaultWalkDetailsBackReasonDate;
    @Bind(R.id.ll_faultwork_detials_backreason)
    LinearLayout llFaultWorkDetailsBackReason;
    /**
     * Filled from the "faultWorkBean" extra or from the GetFaultWork response. It stays null until
     * then, and initView reads it without a null check.
     */
    private FaultWorkBean faultWorkBean;
    /**
     * The "faultWorkId" extra. When it is non-empty it takes precedence, and any bean extra is
     * ignored.
     */
    private String fwId;

    /**
     * 查看工单详情
     * @param context 当前页面
     * @param fw 工单
     */
    public static final void startActivity(Context context, FaultWorkBean fw){
        Intent intent = new Intent(context, FaultWorkDetailsActivity.class);
        // Sent as a Serializable under "faultWorkBean", the key and type that onCreate reads back
        // with getSerializableExtra.
        intent.putExtra(IntentKeys.FAULT_WORK_BEAN, fw);
        context.startActivity(intent);
    }

    /**
     * 查看工单详情
     * @param context 当前页面
     * @param fwId 工单id
     */
    public static final void startActivity(Context context, String fwId){
        Intent intent = new Intent(context, FaultWorkDetailsActivity.class);
        intent.putExtra(IntentKeys.FAULT_WORK_ID, fwId);
        // FLAG_ACTIVITY_NEW_TASK lets this overload start the screen from a Context that is not an
        // Activity; without the flag the platform refuses the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faultwork_details);
        // Binding comes first so that initView and the network callbacks find the view fields
        // assigned rather than null.
        ButterKnife.bind(this);
        initStatusBar();

        // The id is checked first. If both extras are missing, or the bean extra is null, nothing
        // is loaded and the views keep their layout defaults.
        fwId = getIntent().getStringExtra(IntentKeys.FAULT_WORK_ID);
        if(TextUtils.isEmpty(fwId)){
            faultWorkBean = (FaultWorkBean) getIntent().getSerializableExtra(IntentKeys.FAULT_WORK_BEAN);
            if(faultWorkBean != null) {
                initView();
            }
        } else {
            getFaultWorkDetails();
        }
    }

    /**
     * 初始化见工单详情页面
     */
    private void initView() {
        // fwStateName must hold at least one hyphen, or index 1 is out of range. For "0-X" the
        // text after the first hyphen, X, is shown; for "a-b-c" only "b" is shown.
        tvFaultworkDetailsStateName.setText("工单状态："+faultWorkBean.fwStateName.split("-")[1]);
        tvFaultworkDetailsShenbaoren.setText(faultWorkBean.fwUserName);
        tvFaultworkDetailsTitle.setText(faultWorkBean.fwTitle);
        tvFaultworkDetailsBuilding.setText(faultWorkBean.fwBuildingName);
        tvFaultworkDetailsAddress.setText(faultWorkBean.fwCampusName + "-" + faultWorkBean.fwAreaName + "-" +
                faultWorkBean.fwBuildingName + "-" + faultWorkBean.fwRoom);
        tvFaultworkDetailsDescription.setText(faultWorkBean.fwDescription);

        //解决方案
        if(!TextUtils.isEmpty(faultWorkBean.fwSolutions)){
            llFaultWorkDetailsSolution.setVisibility(View.VISIBLE);
            // Concatenating with a String turns the Spanned from Html.fromHtml into its plain
            // text, so the tags are removed and no styling is kept.
            tvFaultWorkDetailsSolution.setText("解决方案：\n" + Html.fromHtml(faultWorkBean.fwSolutions));
        } else {
            llFaultWorkDetailsSolution.setVisibility(View.GONE);
        }

        //显示图片
        if(!TextUtils.isEmpty(faultWorkBean.fwUrls)){
            // fwUrls is a comma-separated list. For example, "a.jpg,b.jpg" gives two entries.
            String imagUrls[] = faultWorkBean.fwUrls.split(",");
            int picturesSize = imagUrls.length;
            final List<ImageBean> imageBeanList = new ArrayList<>();
            // Split drops trailing empty pieces, so "a.jpg," gives the one entry "a.jpg". Only a
            // field of separators alone, with no piece, is used whole as one image.
            if(picturesSize>=1){
                for (int i=0;i<picturesSize;i++) {
                    imageBeanList.add(new ImageBean(imagUrls[i]));
                }
            }else {
                imageBeanList.add(new ImageBean(faultWorkBean.fwUrls));
            }
            final ImageChooseAdapter imageChooseAdapter = new ImageChooseAdapter(imageBeanList, true);
            imageChooseAdapter.setOnChooseImage(new ImageChooseAdapter.onChooseImage() {
                @Override
                public void chooseImage(BaseViewHolder viewHolder, ImageBean item) {
                    // The preview gets the whole list and the tapped holder's layout position as
                    // its starting index. imageBeanList is final so that this listener can capture
                    // it.
                    ImagesPreViewActivity.startActivity(mActivity, new ImageLisBean(imageBeanList), viewHolder.getLayoutPosition());
                }

                @Override
                public void deleteImage(BaseViewHolder viewHolder, int position) {

                }
            });
            // Three columns, with the grid's own vertical scrolling turned off.
            rvFaultWorkDetails.setLayoutManager(new GridLayoutManager(mActivity, 3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvFaultWorkDetails.setAdapter(imageChooseAdapter);
        } else {
            rvFaultWorkDetails.setVisibility(View.GONE);
        }

        //显示评价
        if(faultWorkBean.fwFlagVisit==null||faultWorkBean.fwFlagVisit==0){
            llFaultWorkScore.setVisibility(View.GONE);
        }else {
            llFaultWorkScore.setVisibility(View.VISIBLE);
            if(!faultWorkBean.fwVId.equals("")){
                // The score, result and time are filled only when this response arrives, after
                // initView has returned, and only when the result equals "E00". Otherwise the
                // result string goes to T.showShort and the block keeps its layout text.
                MyRetrofit.apiService.GetVisit(faultWorkBean.fwVId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new MySubscriber() {
                            @Override
                            public void complete(ResponseBean responseBean) {
                                if(responseBean.d.result.equals("E00")){
                                    evaluateScore.setText("评价分数：" + responseBean.d.visit.vScore);
                                    evaluateResult.setText("评价：" + responseBean.d.visit.vResult);
                                    tvEvaluateDate.setText("时间：" + Utils.getWCFDateDetailsString(responseBean.d.visit.vAddTime));
                                }else{
                                    T.showShort(mActivity, responseBean.d.result);
                                }
                            }
                        });
            }
        }

        //显示驳回理由
        if(faultWorkBean.fwStateName.split("-")[0].equals("0")){
            llFaultWorkDetailsBackReason.setVisibility(View.VISIBLE);
            tvFaultWalkDetailsBackReasonDate.setText(Utils.getWCFDateDetailsString(faultWorkBean.fwVisitTime));
            tvFaultWorkDetailsBackReasonDetails.setText(faultWorkBean.fwSelfBackReason);
        } else {
            llFaultWorkDetailsBackReason.setVisibility(View.GONE);
        }
    }

    /**
     * 获取工单详情
     */
    private void getFaultWorkDetails() {
        // The dialog is dismissed in complete after either branch, so it closes whether or not the
        // result was "E00".
        showLoadDialog();
        MyRetrofit.apiService.GetFaultWork(fwId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if(responseBean.d.result.equals("E00")){
                            // The fetched order replaces the field before initView runs, because
                            // initView reads only faultWorkBean.
                            faultWorkBean = responseBean.d.faultWork;
                            initView();
                        } else {
                            T.showShort(mActivity, responseBean.d.result);
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), which is why setTranslucentStatus
        // carries @TargetApi. On older versions the status bar is left unchanged.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            setTranslucentStatus(true);
            SystemBarTintManager tintManager=new SystemBarTintManager(FaultWorkDetailsActivity.this);
            tintManager.setStatusBarTintEnabled(true);
            // The tint manager colours the area behind the now translucent status bar black.
            tintManager.setStatusBarTintResource(R.color.black);//通知栏颜色
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit, and AND with its complement clears only
            // that bit, so the other window flags are kept. setAttributes is what applies the
            // changed params to the window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The back control only finishes the activity, returning to whatever screen launched it.
     */
    @OnClick(R.id.back_faultwork_details)
    public void onClick() {
        finish();
    }
}
