/*
 * Shows one fault work order passed in the launching Intent and collects a visit evaluation for
 * it. On creation it fills the header views from the order, then chains two requests: the first
 * fetches the organisation's questionnaire and stores its vqId, the second fetches that
 * questionnaire's questions, each pre-set to its first option. Option taps arrive through
 * eventBusEvent, which keeps one chosen option per question in the shared question list.
 * Submitting reads that list to build the answer string, total score and solved flag, sends them
 * with the typed text, and on success broadcasts a reload message and closes.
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
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.base.EventBusBean;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.VisitBean;
import com.beltenia.dyschool.bean.VqQoListBean;
import com.beltenia.dyschool.bean.VqQuestionBean;
import com.beltenia.dyschool.bean.request.VisitRequestBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.faultwork.adapter.EvaluateVqQuestionAdapter;
import com.beltenia.dyschool.util.L;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.Utils;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class FaultWorkEvaluateActivity extends BaseActivity {

    @Bind(R.id.tv_faultWork_evaluate_stateName)
    TextView tvFaultWorkEvaluateStateName;
    @Bind(R.id.tv_faultWork_evaluate_title)
    TextView tvFaultWorkEvaluateTitle;
    @Bind(R.id.tv_faultWork_evaluate_details)
    TextView tvFaultWorkEvaluateDetails;
    @Bind(R.id.tv_faultWork_evaluate_shenqingren)
    TextView tvFaultWorkEvaluateShenqingren;
    @Bind(R.id.tv_faultWork_evaluate_date)
    TextView tvFaultWorkEvaluateDate;
    @Bind(R.id.rv_faultWork_checkevaluate)
    RecyclerView rvFaultWorkCheckevaluate;
    @Bind(R.id.et_evaluate)
    EditText etEvaluate;


    /**
     * Order being evaluated; its fwId and fwOrgName identify the visit target on submit, and it is
     * also handed to the details screen.
     */
    private FaultWorkBean mFaultWorkBean;
    private EvaluateVqQuestionAdapter evaluateVqQuestionAdapter;
    /**
     * Id of the questionnaire from the first request; it stays null until that request returns,
     * and is sent as vVQId on submit.
     */
    private String vqId;

    /**
     * Same list object that is given to the adapter, so choices changed here are what getContent,
     * getScore and isSolved read back through the adapter; null until the question request
     * succeeds.
     */
    private List<VqQuestionBean> vqQuestionBeanList;

    /**
     * Passes the order as a Serializable extra under "faultWorkBean", the key initView reads back.
     */
    public static final void startActivity(Context context, FaultWorkBean faultWorkBean) {
        Intent intent = new Intent(context, FaultWorkEvaluateActivity.class);
        intent.putExtra(IntentKeys.FAULT_WORK_BEAN, faultWorkBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_work_evaluate);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
    }

    private void initView() {
        // When the extra is missing, no view is filled in and no request is made.
        mFaultWorkBean = (FaultWorkBean) getIntent().getSerializableExtra(IntentKeys.FAULT_WORK_BEAN);
        if (mFaultWorkBean != null) {
            // Expects fwStName to contain a dash: element 1 of the split is the text after the
            // first dash, up to any second one, so "2-Closed" shows "Closed".
            tvFaultWorkEvaluateStateName.setText(mFaultWorkBean.fwStName.split("-")[1]);
            tvFaultWorkEvaluateTitle.setText(mFaultWorkBean.fwTitle);
            tvFaultWorkEvaluateDetails.setText(mFaultWorkBean.fwDescription);
            tvFaultWorkEvaluateShenqingren.setText("申请人：" + mFaultWorkBean.fwUserName);
            tvFaultWorkEvaluateDate.setText("申请时间：" + Utils.getWCFDateDetailsString(mFaultWorkBean.fwAddTime));

            evaluateVqQuestionAdapter = new EvaluateVqQuestionAdapter();
            // Vertical scrolling of the list itself is switched off, so the list does not take
            // scroll gestures for its rows.
            rvFaultWorkCheckevaluate.setLayoutManager(new LinearLayoutManager(mActivity){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvFaultWorkCheckevaluate.setAdapter(evaluateVqQuestionAdapter);
            getNetData();
        }

    }

    private void getNetData() {
        // Both requests run as one stream under a single loading dialog, which is closed in
        // complete.
        showLoadDialog();
        MyRetrofit.apiService.GetVisitQuestionnaireForVisit(App.ORG_NAME, 1)
                .flatMap(new Func1<ResponseBean, Observable<ResponseBean>>() {
                    @Override
                    public Observable<ResponseBean> call(ResponseBean responseBean) {
                        // Stored as a side effect inside the chain so the submit step can send it
                        // later.
                        vqId = responseBean.d.visitQuestionnaire.vqId;
                        return MyRetrofit.apiService.GetVqQuestionList(vqId);
                    }
                })
                .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        // "E00" is the only result code treated as success; any other code is
                        // shown to the user as it is.
                        if (responseBean.d.result.equals("E00")) {
                            vqQuestionBeanList = responseBean.d.vqQuestionList;
                            for (VqQuestionBean vqQuestionBean : vqQuestionBeanList) {
                                // Pre-selects the first option of every question, so each question
                                // starts with one answer; this requires every question to have at
                                // least one option.
                                vqQuestionBean.vqqoList.get(0).isOptionChosen = true;
                            }
                            // Passes the same list now held in vqQuestionBeanList, so the adapter
                            // and the selection handler work on one set of objects.
                            evaluateVqQuestionAdapter.setNewData(responseBean.d.vqQuestionList);
                        } else {
                            T.showShort(mActivity, responseBean.d.result);
                        }
                        dismissLoadingDialog();

                    }
                });
    }

    @OnClick({R.id.back_faultWork_evaluate, R.id.tv_faultWork_evaluate_checkFaultWork, R.id.tv_submit_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_faultWork_evaluate:
                finish();
                break;
            case R.id.tv_faultWork_evaluate_checkFaultWork:
                FaultWorkDetailsActivity.startActivity(mActivity, mFaultWorkBean);
                break;
            case R.id.tv_submit_evaluate:
                //提交评价
                final String evaluate = etEvaluate.getText().toString().trim();
                // Empty or whitespace-only text stops the submit before any loading dialog or
                // request.
                if (TextUtils.isEmpty(evaluate)) {
                    T.showShort(mActivity, " 请评价");
                    break;
                } else {
                    showLoadDialog();
                    VisitBean visitBean = new VisitBean();
                    visitBean.vTypeName = "1-常规回访";
                    // Comes from getNetData; a submit before that request returns sends null here.
                    visitBean.vVQId = vqId;
                    String result = getContent();
                    if (!TextUtils.isEmpty(result)) {
                        visitBean.vVQContent = result;
                    } else {
                        T.showShort(mActivity, "content is null");
                    }
                    visitBean.vResult = evaluate;
                    // Score and solved flag are computed from the choices at the moment of submit;
                    // the solved flag goes into the request wrapper rather than the VisitBean.
                    visitBean.vScore = getScore();
                    visitBean.vObjectId = mFaultWorkBean.fwId;
                    visitBean.vOrgName = mFaultWorkBean.fwOrgName;
                    MyRetrofit.apiService.AddVisit(new VisitRequestBean(visitBean, isSolved()))
                            .compose(RxUtil.<ResponseMessageBean>rxSchedulerHelper())
                            .subscribe(new MyMessageSubscribe() {
                                @Override
                                public void complete(ResponseMessageBean responseMessageBean) {
                                    if (responseMessageBean.d.equals("E00")) {
                                        // Posts the string "loadFaultWork" on the default EventBus
                                        // so subscribers listening for it can reload, then closes
                                        // this screen.
                                        EventBus.getDefault().post(EventBusKeys.LOAD_FAULT_WORK);
                                        finish();
                                    } else {
                                        T.showShort(mActivity, responseMessageBean.d);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Makes the status bar translucent and tints it black on API 19 and above; older versions keep
     * the default bar.
     */
    private void initStatusBar() {
             /* 设置状态栏 透明 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 设置风格和相应颜色
            tintManager.setStatusBarTintResource(R.color.black);
        }
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, leaving the window's other flags as they
        // were; the attributes must be written back for the change to apply.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Handles option taps: for the key "evaluateOption" the tapped option is found by vqqoId,
     * every option of its question is cleared, then that option alone is marked, giving
     * single-choice behaviour. It reads vqQuestionBeanList, so it assumes the questions have
     * loaded.
     */
    @Override
    public void eventBusEvent(EventBusBean eventBusBean) {
        super.eventBusEvent(eventBusBean);
        if (eventBusBean.key.equals(EventBusKeys.EVALUATE_OPTION)) {
            VqQoListBean vqQoListBean = (VqQoListBean) eventBusBean.data;
            for (VqQuestionBean vqQuestionBean : vqQuestionBeanList) {
                for (VqQoListBean v : vqQuestionBean.vqqoList) {
                    if (v.vqqoId.equals(vqQoListBean.vqqoId)) {
                        setOtherOptionFalse(v.vqqoQId);
                        v.isOptionChosen = true;
                    }
                }
            }
            // Redraws every row, since both the cleared options and the newly chosen one may have
            // changed.
            evaluateVqQuestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the chosen flag on every option of the question whose vqqId matches; questions with
     * other ids are untouched.
     */
    private void setOtherOptionFalse(String vqqoQId) {
        for (VqQuestionBean vqQuestionBean : vqQuestionBeanList) {
            if (vqQuestionBean.vqqId.equals(vqqoQId)) {
                for (VqQoListBean vqQoListBean : vqQuestionBean.vqqoList) {
                    vqQoListBean.isOptionChosen = false;
                }
            }
        }
    }

    /**
     * Builds "questionId,optionId" pairs joined by '#': questions q1 with o2 chosen and q2 with o5
     * chosen give "q1,o2#q2,o5". If several options are marked the last one wins; if none is, the
     * pair ends with an empty option id, as in "q1,".
     */
    private String getContent() {
        String result = "";
        StringBuilder content = new StringBuilder();
        for (VqQuestionBean vqQuestionBean : evaluateVqQuestionAdapter.getData()) {
            String optionId = "";
            for (VqQoListBean vqQoListBean : vqQuestionBean.vqqoList) {
                if (vqQoListBean.isOptionChosen) {
                    optionId = vqQoListBean.vqqoId;
                }
            }
            result = content.append(vqQuestionBean.vqqId + "," + optionId + "#").toString();
        }
        // Drops the '#' added after the last pair; an empty question list leaves result empty and
        // skips this step.
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }
        L.d("result" + result);
        return result;
    }

    /**
     * Sums vqqoScore of every chosen option across all questions: choices scoring 5 and 3 give 8,
     * and no questions give 0.
     */
    private int getScore() {
        int score = 0;
        for (VqQuestionBean vqQuestionBean : evaluateVqQuestionAdapter.getData()) {
            for (VqQoListBean vqQoListBean : vqQuestionBean.vqqoList) {
                if (vqQoListBean.isOptionChosen) {
                    score += vqQoListBean.vqqoScore;
                }
            }
        }
        return score;
    }

    /**
     * Defaults to solved; only a question whose text contains 事件是否已经得到解决 can change it, through
     * its chosen option "是" (true) or "否" (false), and any other chosen option leaves the value.
     * If several questions match, the last one decides, since break only leaves the inner loop.
     */
    private boolean isSolved() {
        boolean isSolved = true;

        for (VqQuestionBean vqQuestionBean : evaluateVqQuestionAdapter.getData()) {
            if (vqQuestionBean.vqqQuestion.contains("事件是否已经得到解决")) {
                for (VqQoListBean vqQoListBean : vqQuestionBean.vqqoList) {
                    if (vqQoListBean.isOptionChosen) {
                        if (vqQoListBean.vqqoOption.equals("是")) {
                            isSolved = true;
                            break;
                        } else if(vqQoListBean.vqqoOption.equals("否")){
                            isSolved = false;
                            break;
                        }
                    }
                }
            }
        }
        L.d("评价工单未解决");
        return isSolved;
    }

}
