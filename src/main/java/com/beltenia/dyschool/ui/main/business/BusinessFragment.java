/*
 * Shows the business tab. One request reads the list of business types for the organisation. Its
 * entries build a comma-joined name query, and a second request fetches each type's details; the
 * chain runs off the main thread. On the main thread, a successful result fills the left menu and
 * the detail list. Tapping a menu entry recolours the menu line and swaps the details to that
 * entry's group. The request chain is kept in a CompositeSubscription and cancelled in
 * onDestroyView before the views are unbound.
 */
package com.beltenia.dyschool.ui.main.business;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.bean.BusinessBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.main.business.networkBusiness.BusinessAdapter;
import com.beltenia.dyschool.ui.main.business.networkBusiness.BusinessDetailsAdapter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 业务办理
 */
public class BusinessFragment extends BaseFragment {

    @Bind(R.id.rv_business)
    RecyclerView rvBusiness;
    @Bind(R.id.ll_menu_line)
    LinearLayout llMenuLine;
    @Bind(R.id.rv_business_details)
    RecyclerView rvBusinessDetails;
    @Bind(R.id.meBusinessView)
    View meBusinessView;

    private BusinessAdapter businessAdapter;
    private BusinessDetailsAdapter businessDetailsAdapter;

    private List<BusinessBean> businessBeanList;
    private List<List<BusinessBean>> businessBeanListList;
    /**
     * Holds the running request chain so onDestroyView can cancel it. clear() keeps the container
     * usable for the next onCreateView.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.fragment_main_business, container, false);
        // Views must be bound before initView, because the subscriber fills them in.
        ButterKnife.bind(this, mainView);
        initView();
        initTintBar();
        return mainView;
    }

    private void initView() {
        // Two requests in sequence. The first reply's first parameter value is parsed into
        // businessBeanList, and flatMap turns that list into the second request.
        subscriptions.add(MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME, StringConstant.BUSINESS_DO)
                .flatMap(new Func1<ResponseBean, Observable<ResponseBean>>() {
                    @Override
                    public Observable<ResponseBean> call(ResponseBean responseBean) {
                        businessBeanList = BusinessBean.getBusinessBeanList(responseBean.d.serviceParameterList.get(0).spParaValue);
                        final StringBuilder stringBuilder = new StringBuilder();
                        for (final BusinessBean businessBean : businessBeanList) {
                            // Example: business names A and B build
                            // "BUSINESS_DO-A,BUSINESS_DO-B,", where BUSINESS_DO stands for the
                            // constant's value.
                            stringBuilder.append(StringConstant.BUSINESS_DO + "-" + businessBean.businessName + ",");
                        }
                        String businessNames = stringBuilder.toString();
                        // Drops the trailing comma. At least one business is expected: with none
                        // the string is empty and substring(0, -1) throws.
                        businessNames = businessNames.substring(0, businessNames.length() - 1);
                        return MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME, businessNames);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        // Only result "E00" fills the lists. Any other result leaves both lists
                        // empty.
                        if (responseBean.d.result.equals("E00")) {
                            // The first entry is preselected, and the menu line colour and detail
                            // group 0 match that entry.
                            businessBeanList.get(0).isChosen = true;

                            rvBusiness.setLayoutManager(new LinearLayoutManager(getContext()));
                            businessAdapter = new BusinessAdapter(businessBeanList);
                            llMenuLine.setBackgroundColor(getResources().getColor(businessBeanList.get(0).resColor));
                            businessAdapter.setOnItemChildClickListener(new BusinessAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(final int position, final BusinessBean businessBean) {
                                    llMenuLine.setBackgroundColor(getResources().getColor(businessBean.resColor));
                                    // Relies on the menu position lining up with the group order
                                    // in businessBeanListList. businessDetailsAdapter is created
                                    // further down in the same call, before any tap can arrive.
                                    businessDetailsAdapter.setNewData(businessBeanListList.get(position));
                                }
                            });
                            rvBusiness.setAdapter(businessAdapter);


                            businessBeanListList = BusinessBean.getBusinessList(responseBean.d.serviceParameterList);
                            rvBusinessDetails.setLayoutManager(new LinearLayoutManager(getContext()));
                            businessDetailsAdapter = new BusinessDetailsAdapter(businessBeanListList.get(0));
                            rvBusinessDetails.setAdapter(businessDetailsAdapter);
                        }
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running are cancelled before the bound views are cleared.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    private void initTintBar() {
        // On Lollipop and later the spacer is shown full width at App.tintHeight, which reserves
        // room under the status bar. On earlier versions it is removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            meBusinessView.setVisibility(View.VISIBLE);
            meBusinessView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, App.tintHeight));
        } else {
            meBusinessView.setVisibility(View.GONE);
        }
    }


}
