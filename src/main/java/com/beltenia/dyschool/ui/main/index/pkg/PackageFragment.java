/*
 * Shows the packages for App.ORG_NAME in two three-column grids. getNetData fetches the whole list
 * once, sort splits it by pUseFlag into dxPackages and xywPackages, and two PackageAdapter
 * instances display them. Selection is shared across both grids: a tap in either one clears
 * isChosen on every item of both, marks the tapped item when its flag fits that grid, fills the
 * name and description views and redraws both grids. The pending request is kept in subscriptions
 * so it can be cancelled when the view goes away.
 */
package com.beltenia.dyschool.ui.main.index.pkg;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.bean.PackageBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PackageFragment extends BaseFragment {


    @Bind(R.id.rv_dx)
    RecyclerView rvDx;
    @Bind(R.id.rv_xyw)
    RecyclerView rvXyw;
    @Bind(R.id.tv_package_name)
    TextView tvPackageName;
    @Bind(R.id.tv_package_details)
    TextView tvPackageDetails;
    /**
     * packageAdapter shows dxPackages and packageAdapter2 shows xywPackages. Both stay null until
     * a non-empty list has arrived.
     */
    private PackageAdapter packageAdapter;
    private PackageAdapter packageAdapter2;
    /**
     * These lists are cleared and filled again by sort on each fetch.
     */
    private List<PackageBean> dxPackages = new ArrayList<>();
    private List<PackageBean> xywPackages = new ArrayList<>();
    /**
     * Holds the network subscription so onDestroyView can cancel a response that would otherwise
     * reach unbound views.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_index_package, null);
        ButterKnife.bind(this, mainView);
        getNetData();
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void getNetData() {
        // The dialog is closed at the end of complete, on every branch.
        showLoadDialog();
        subscriptions.add(MyRetrofit.apiService.GetPackageList(App.ORG_NAME)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        // A null response shows an error message. A non-empty response with an
                        // empty or null list shows a no-packages message, and then neither grid
                        // gets an adapter.
                        if (responseBean != null) {
                            List<PackageBean> listPackages = responseBean.d.packageList;
                            if (listPackages != null && listPackages.size() != 0) {
                                // sort must run before the adapters are built, because they are
                                // given the two lists it fills.
                                sort(listPackages);
                                rvDx.setLayoutManager(new GridLayoutManager(getContext(), 3));
                                packageAdapter = new PackageAdapter(dxPackages);
                                TextView dxEmptyView = new TextView(getContext());
                                dxEmptyView.setText("暂无套餐");
                                // The empty view covers a group with no items. For example, when
                                // every package has pUseFlag 1, the dx grid shows only this text.
                                packageAdapter.setEmptyView(dxEmptyView);
                                // This listener reads packageAdapter2, which is assigned later in
                                // this same callback before any tap can be delivered. Keep that
                                // order when restructuring.
                                packageAdapter.setOnChosenPkgListener(new PackageAdapter.onChosenPkgListener() {
                                    @Override
                                    public void chosenPkg(int position, PackageBean packageBean) {
                                        for (PackageBean p :  packageAdapter.getData()) {
                                            p.isChosen = false;
                                        }
                                        for (PackageBean p :  packageAdapter2.getData()) {
                                            p.isChosen = false;
                                        }
                                        // The dx grid holds every package whose pUseFlag is not 1,
                                        // so only flag 2 is selectable here. Tapping an item with
                                        // flag 0 clears all selections, leaves the details text
                                        // unchanged and selects nothing.
                                        if (packageBean.pUseFlag == 2){
                                            packageAdapter.getItem(position).isChosen = true;
                                            setPkgDetails(packageBean);
                                        }
                                        // Both grids are redrawn because the clearing loops may
                                        // have removed a highlight from either one.
                                        packageAdapter.notifyDataSetChanged();
                                        packageAdapter2.notifyDataSetChanged();

                                    }
                                });
                                rvDx.setAdapter(packageAdapter);

                                rvXyw.setLayoutManager(new GridLayoutManager(getContext(), 3));
                                packageAdapter2 = new PackageAdapter(xywPackages);
                                TextView xywEmptyView = new TextView(getContext());
                                xywEmptyView.setText("暂无套餐");
                                packageAdapter2.setEmptyView(xywEmptyView);
                                packageAdapter2.setOnChosenPkgListener(new PackageAdapter.onChosenPkgListener() {
                                    @Override
                                    public void chosenPkg(int position, PackageBean packageBean) {
                                        for (PackageBean p :  packageAdapter.getData()) {
                                            p.isChosen = false;
                                        }
                                        for (PackageBean p :  packageAdapter2.getData()) {
                                            p.isChosen = false;
                                        }
                                        // sort puts only pUseFlag 1 items in xywPackages, so every
                                        // tap in this grid selects its item.
                                        if (packageBean.pUseFlag == 1){
                                            packageAdapter2.getItem(position).isChosen = true;
                                            setPkgDetails(packageBean);
                                        }
                                        packageAdapter.notifyDataSetChanged();
                                        packageAdapter2.notifyDataSetChanged();
                                    }
                                });
                                rvXyw.setAdapter(packageAdapter2);

                            } else {
                                Toast.makeText(getContext(), "暂无套餐", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "获取套餐列表异常", Toast.LENGTH_SHORT).show();
                        }
                        dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind cancels the pending request, so complete cannot touch rvDx or the
        // text views after they are nulled. The CompositeSubscription stays usable for a later
        // getNetData.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_package_apply, R.id.tv_package_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_package_apply:
                break;
            case R.id.tv_package_change:
                break;
        }
    }

    private void setPkgDetails(PackageBean packageBean) {
        // Overwrites the details of the previously selected package. Nothing resets these views
        // when a tap clears selection without making a new pick.
        tvPackageName.setText(packageBean.pName);
        tvPackageDetails.setText(packageBean.pDescribe);
    }

    /**
     * 把套餐区分开
     *
     * @param packageBeanList
     */
    private void sort(List<PackageBean> packageBeanList) {
        dxPackages.clear();
        xywPackages.clear();
        for (PackageBean packageBean : packageBeanList) {
            // For flags [1, 2, 0, 1], xywPackages gets the first and last items and dxPackages
            // gets the middle two, each in server order.
            if (packageBean.pUseFlag == 1) {
                xywPackages.add(packageBean);
            } else {
                dxPackages.add(packageBean);
            }
        }
    }
}
