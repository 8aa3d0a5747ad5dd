/*
 * Shows the common-problem catalog tree as an expandable list. initView chains two requests: first
 * the root catalog for App.ORG_NAME, then the child catalogs of that root's cId. The root's name
 * is kept in rootName and its cId in the shared App.cId. When the child list arrives, a
 * MyExpendListViewAdapter is built from both.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.customview.CustomExpendListView;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.T;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QuestionFragment extends BaseFragment {

    @Bind(R.id.elv_common_problem)
    CustomExpendListView elvCommonProblem;

    private MyExpendListViewAdapter myExpendListViewAdapter;
    private String rootName;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_index_question, container, false);
        // Binding happens before initView so elvCommonProblem exists when the reply arrives;
        // onDestroyView undoes it.
        ButterKnife.bind(this, mainView);
        initView();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    private void initView() {
        showLoadDialog();
        // flatMap makes the child request start only after the root reply arrives, and it uses
        // that reply's cId.
        subscriptions.add(MyRetrofit.apiService.GetRootCatalog(App.ORG_NAME).flatMap(new Func1<ResponseBean, Observable<ResponseBean>>() {
            @Override
            public Observable<ResponseBean> call(ResponseBean responseBean) {
                // rootName is written inside flatMap before the child request is made, so it is
                // set by the time complete reads it.
                rootName = responseBean.d.catalog.cName;
                // Stores the root cId in the static App.cId, where it outlives this fragment.
                App.cId = responseBean.d.catalog.cId;
                return MyRetrofit.apiService.GetChildCatalogList(responseBean.d.catalog.cId);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean.d.result.equals("E00")) {
                            myExpendListViewAdapter = new MyExpendListViewAdapter(rootName,
                                    responseBean.d.catalogList, getContext());
                            elvCommonProblem.setAdapter(myExpendListViewAdapter);
                        } else {
                            T.showShort(getContext(), responseBean.d.result);
                        }
                        dismissLoadingDialog();
                    }
                }));

    }
}
