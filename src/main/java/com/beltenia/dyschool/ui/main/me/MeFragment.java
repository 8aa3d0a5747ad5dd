/*
 * Shows the user's "me" page. When the view is created, it fills the avatar and name from the
 * global App.userInfoBean and requests two service parameters from the server. On result "E00" it
 * builds the component list and shows or hides the network-days panel. Taps on list rows go
 * through iniEvent, and taps on the fixed views go through onClick, each opening the matching
 * activity. The request, loading dialog and view bindings are tied to the view's lifetime and are
 * torn down in onDestroyView. An event-bus message reloads the avatar.
 */
package com.beltenia.dyschool.ui.main.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.customview.CircleImageView;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.faultwork.FaultWorkListActivity;
import com.beltenia.dyschool.ui.main.informationSearch.ComponentBean;
import com.beltenia.dyschool.util.RxUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页 -> 我
 */
public class MeFragment extends BaseFragment {

    /**
     * Filled by MeFragment$$ViewBinder when ButterKnife.bind runs; null before that and again
     * after unbind in onDestroyView.
     */
    @Bind(R.id.tv_personal_center_days)
    TextView tvPersonalCenterDays;
    @Bind(R.id.personal_center_show_enable_ll)
    LinearLayout personalCenterShowEnableLl;
    @Bind(R.id.tv_personal_center_userName)
    TextView tvPersonalCenterUserName;
    @Bind(R.id.iv_personal_center_vip)
    ImageView ivPersonalCenterVip;
    @Bind(R.id.iv_personal_center_avater)
    CircleImageView ivPersonalCenterAvater;
    @Bind(R.id.tv_personal_center_faultwork_dealNum)
    TextView tvPersonalCenterFaultworkDealNum;
    @Bind(R.id.rl_personal_center_baozhangyewu)
    LinearLayout rlPersonalCenterBaozhangyewu;
    @Bind(R.id.rv_me)
    RecyclerView rvMe;


    /**
     * Assigned only in initRecyclerView, so it stays null until a successful response arrives.
     */
    private MeAdapter meAdapter;
    /**
     * Holds the parameter request; clear() unsubscribes what it holds but leaves the composite
     * usable, so a re-created view can add a new request to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main_me,container,false);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, mainView);
        initView();
        return mainView;
    }

    private void initView() {

        // TextUtils.isEmpty covers both a null and an empty URL, and either case loads the bundled
        // avatar drawable instead.
        if (!TextUtils.isEmpty(App.userInfoBean.uUrl)){
            Glide.with(getContext()).load(App.userInfoBean.uUrl).into(ivPersonalCenterAvater);
        } else {
            Glide.with(getContext()).load(R.drawable.avater).into(ivPersonalCenterAvater);
        }

        tvPersonalCenterUserName.setText(App.userInfoBean.uUserName);
        // canScrollVertically returns false, so the list does not scroll on its own.
        rvMe.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The dialog is dismissed in complete(), which MySubscriber also calls for a failed request,
        // or when the view goes away.
        showLoadDialog();
        // Both parameter names are sent in one comma-joined argument. initRecyclerView then reads
        // serviceParameterList by position, with index 0 for the component list and index 1 for
        // the days switch.
        subscriptions.add(MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME,StringConstant.PERSONAL_CANTER + "," + StringConstant.SHOW_NETWORK_DAYS).compose(RxUtil.<ResponseBean>rxSchedulerHelper()).subscribe(new MySubscriber() {
            @Override
            public void complete(ResponseBean responseBean) {
                dismissLoadingDialog();
                // Any other result code leaves rvMe without an adapter and the days panel as the
                // layout defines it.
                if (responseBean.d.result.equals("E00")) {
                    initRecyclerView(responseBean);
                }
            }
        }));

    }

    private void initRecyclerView(ResponseBean responseBean) {
        //recyclerView 部分
        String componentValue = responseBean.d.serviceParameterList.get(0).spParaValue;
        meAdapter = new MeAdapter(ComponentBean.getComponentList(componentValue));
        meAdapter.setOnItemClickListener(new MeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ComponentBean componentBean) {
                iniEvent(componentBean);
            }
        });
        rvMe.setAdapter(meAdapter);

        //==================网络使用情况==============================
        if(!TextUtils.isEmpty(responseBean.d.serviceParameterList.get(1).spParaValue)){
            personalCenterShowEnableLl.setVisibility(View.VISIBLE);
            // Appending "" turns the number into text; passing an int to setText would be treated
            // as a string resource id.
            tvPersonalCenterDays.setText(App.accountBean.aPeriodDays+"");
        }else{
            personalCenterShowEnableLl.setVisibility(View.GONE);
        }
    }

    private void iniEvent(ComponentBean componentBean) {
        // Only ids 10 to 13 open a screen. Ids 14, 15 and 16 get a label and icon in MeAdapter,
        // but a tap on them does nothing here.
        switch (componentBean.componentId){
            case 10:
                BaseInformationActivity.startActivity(getContext());
                break;
            case 11:
                ChangePasswordActivity.startActivity(getContext());
                break;
            case 12:
                NetworkInformationActivity.startActivity(getContext());
                break;
            case 13:
                ChangeRJPasswordActivity.startActivity(getContext());
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request still running is cancelled before the bound views are cleared.
        subscriptions.clear();
        dismissLoadingDialog();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_personal_center_avater, R.id.rl_personal_center_baozhangyewu, R.id.ll_personal_center_faultwork_deal1, R.id.ll_personal_center_faultwork_deal2, R.id.ll_personal_center_faultwork_deal3, R.id.ll_personal_center_faultwork_deal4, R.id.ll_me_help, R.id.ll_me_about})
    public void onClick(View view) {
        // Reached only for the ids listed in @OnClick, which the ViewBinder wires. The
        // service-business row opens FaultWorkListActivity with TOTAL, and the four deal rows each
        // open it with a different constant.
        switch (view.getId()) {
            // Tapping the avatar opens the same screen as list component 10.
            case R.id.iv_personal_center_avater:
                BaseInformationActivity.startActivity(getContext());
                break;
            case R.id.rl_personal_center_baozhangyewu:
                //保障业务
                FaultWorkListActivity.startActivity(getContext(), FaultWorkListActivity.TOTAL);
                break;
            case R.id.ll_personal_center_faultwork_deal1:
                FaultWorkListActivity.startActivity(getContext(), FaultWorkListActivity.UN_CHECK);
                break;
            case R.id.ll_personal_center_faultwork_deal2:
                FaultWorkListActivity.startActivity(getContext(), FaultWorkListActivity.RETURNED);
                break;
            case R.id.ll_personal_center_faultwork_deal3:
                FaultWorkListActivity.startActivity(getContext(), FaultWorkListActivity.HANDING);
                break;
            case R.id.ll_personal_center_faultwork_deal4:
                FaultWorkListActivity.startActivity(getContext(), FaultWorkListActivity.UN_EVALUATE);
                break;
            case R.id.ll_me_help:
                //帮助中心
                HelpCenterActivity.startActivity(getContext());
                break;
            case R.id.ll_me_about:
                AboutUsActivity.startActivity(getContext());
                break;
        }
    }

    @Override
    public void eventBusEvent(String string) {
        super.eventBusEvent(string);
        // Only LOAD_HEAD_PIC is handled. The if has no braces, so it governs the whole if/else
        // below, which reloads the avatar from App.userInfoBean.uUrl with the same fallback as
        // initView.
        if (string.equals(EventBusKeys.LOAD_HEAD_PIC))
            if (!TextUtils.isEmpty(App.userInfoBean.uUrl)){
                Glide.with(getContext()).load(App.userInfoBean.uUrl).into(ivPersonalCenterAvater);
            } else {
                Glide.with(getContext()).load(R.drawable.avater).into(ivPersonalCenterAvater);
            }
    }
}
