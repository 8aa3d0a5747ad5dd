/*
 * Searches the knowledge base by keyword and lists the titles that match; tapping a row opens that
 * entry's details. A search needs the root catalog id, which is cached in App.cId. When the cache
 * is empty, the root catalog is fetched first and the list request is chained to it with flatMap;
 * otherwise the list is requested directly. Both paths send the same fixed arguments and handle
 * the reply the same way: "E00" fills the list through setData, and any other code is shown as a
 * toast.
 */
package com.beltenia.dyschool.ui.main.me;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.KnowledgeBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.customview.SimpleAdapter;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.main.index.question.KnowledgeDetailsActivity;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @说明 搜索界面
 */

public class SearchActivity extends BaseActivity {

    @Bind(R.id.et_search_search)
    EditText etSearchSearch;
    @Bind(R.id.lv_search_consequence)
    ListView lvSearchConsequence;
    @Bind(R.id.tv_search_jieguo)
    TextView tvSearchJieguo;

    /**
     * A new adapter is built on every successful search, replacing the one before.
     */
    private SimpleAdapter simpleAdapter;
    private List<KnowledgeBean> mKnowledgeBeanList;

    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);
        initStatusBar();
    }

    @OnClick({R.id.back_search, R.id.btn_serch_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_search:
                finish();
                break;
            case R.id.btn_serch_search:
                // The text is not trimmed, so input made only of spaces passes the emptiness check
                // and is sent as typed.
                final String searchString = etSearchSearch.getText().toString();
                if (!TextUtils.isEmpty(searchString)) {
                    showLoadDialog();

                    //如果cId没有  先获取cid在获取知识库列表
                    if (TextUtils.isEmpty(App.cId)) {
                        // App.cId is written inside flatMap, before the list request runs, so
                        // later searches skip this step even if that list request fails; the
                        // catalog reply's result code is not checked here.
                        MyRetrofit.apiService.GetRootCatalog(App.ORG_NAME)
                                .flatMap(new Func1<ResponseBean, Observable<ResponseBean>>() {
                                    @Override
                                    public Observable<ResponseBean> call(ResponseBean responseBean) {
                                        App.cId = responseBean.d.catalog.cId;
                                        // Uses the same fixed arguments 1, 10 and true as the
                                        // cached branch, with the id just received.
                                        return MyRetrofit.apiService.GetKnowledgeList(1, 10, responseBean.d.catalog.cId, true, searchString);
                                    }
                                })
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MySubscriber() {

                                    @Override
                                    public void complete(ResponseBean responseBean) {
                                        if (responseBean.d.result.equals("E00")) {
                                            setData(responseBean.d.knowledgeList);
                                        } else {
                                            T.showShort(mActivity, responseBean.d.result);
                                        }
                                        dismissLoadingDialog();

                                    }
                                });
                    } else {
                        // Cached path: App.cId was set by an earlier search, so a single request
                        // is enough.
                        MyRetrofit.apiService.GetKnowledgeList(1, 10, App.cId, true, searchString)
                                .compose(RxUtil.rxSchedulerHelper())
                                .subscribe(new MySubscriber() {

                                    @Override
                                    public void complete(ResponseBean responseBean) {
                                        if (responseBean.d.result.equals("E00")) {
                                            setData(responseBean.d.knowledgeList);
                                        } else {
                                            T.showShort(mActivity, responseBean.d.result);
                                        }
                                        dismissLoadingDialog();

                                    }
                                });
                    }

                } else {
                    T.showShort(mActivity, "请填写搜索内容");
                }
                break;
        }
    }

    /**
     * Shows the results label, even when the list is empty, and builds the titles in list order,
     * so row i always matches knowledgeBeanList.get(i); each call replaces both the adapter and
     * the click listener.
     */
    private void setData(final List<KnowledgeBean> knowledgeBeanList) {
        tvSearchJieguo.setVisibility(View.VISIBLE);
        mKnowledgeBeanList = knowledgeBeanList;

        List<String> setionTitleList = new ArrayList<>();
        for (KnowledgeBean k : knowledgeBeanList) {
            setionTitleList.add(k.kTitle);
        }
        simpleAdapter = new SimpleAdapter(setionTitleList, true);
        lvSearchConsequence.setAdapter(simpleAdapter);

        lvSearchConsequence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the captured parameter, so a click always opens an entry from the
                // search that built this adapter.
                KnowledgeDetailsActivity.startActivity(mActivity, knowledgeBeanList.get(position));
            }
        });

    }

    private void initStatusBar() {
        // KITKAT is API 19, which matches the @TargetApi on setTranslucentStatus; on older
        // versions the status bar is left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏颜色
            tintManager.setStatusBarTintResource(R.color.black);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // on sets only the FLAG_TRANSLUCENT_STATUS bit, and off clears only that bit, so other
        // window flags are kept; setAttributes is what makes the window apply the change.
        if (on) {
            // 透明状态栏
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
