/*
 * Shows a picture banner loaded from the network above four tabs backed by NoticeFragment,
 * ArticleFragment, PackageFragment and QuestionFragment, swapped as child fragments in the
 * fl_index container. onCreateView binds the views, then initView fills the indicator list,
 * restores or creates the child fragments and starts the banner request. Clicks on the tab rows go
 * through switchView, which keeps the indicator images and fragmentList in step by index. The
 * banner request is held in subscriptions and cleared in onDestroyView before the views are
 * unbound.
 */
package com.beltenia.dyschool.ui.main.index;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseFragment;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.main.index.article.ArticleFragment;
import com.beltenia.dyschool.ui.main.index.notice.NoticeFragment;
import com.beltenia.dyschool.ui.main.index.pkg.PackageFragment;
import com.beltenia.dyschool.ui.main.index.question.QuestionFragment;
import com.beltenia.dyschool.ui.main.me.SearchActivity;
import com.beltenia.dyschool.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IndexFragment extends BaseFragment {
    @Bind(R.id.cv_index)
    ConvenientBanner cvIndex;
    @Bind(R.id.iv_notice_tab)
    ImageView ivNoticeTab;
    @Bind(R.id.iv_hot_essence_tab)
    ImageView ivHotEssenceTab;
    @Bind(R.id.iv_package_tab)
    ImageView ivPackageTab;
    @Bind(R.id.iv_question_tab)
    ImageView ivQuestionTab;
    @Bind(R.id.indexView)
    View indexView;
    /**
     * Indicator images in tab order; index i here matches index i in fragmentList.
     */
    private List<ImageView> imageViewList;
    private NoticeFragment noticeFragment;
    private ArticleFragment articleFragment;
    private PackageFragment packageFragment;
    private QuestionFragment questionFragment;
    private List<Fragment> fragmentList;
    /**
     * The child fragment now shown in fl_index; switchFragment hides it before showing the next
     * one.
     */
    private Fragment mCurrentFragment;
    /**
     * Holds the banner request so onDestroyView can cancel it; clear() unsubscribes but leaves the
     * composite usable for the next view.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main_index, null);
        // Views must be bound before initView, which reads the bound fields.
        ButterKnife.bind(this, mainView);
        initView();
        initTintBar();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the banner request before unbinding, so a late response can't call setPages on a
        // null cvIndex.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_index_search, R.id.ll_notice_announcement, R.id.ll_hot_essence, R.id.ll_pacage_information, R.id.ll_commom_problem})
    public void onClick(View view) {
        // Tab rows map to indices 0 to 3 of both lists; the search row opens SearchActivity
        // instead and leaves the current tab unchanged.
        switch (view.getId()) {
            case R.id.ll_index_search:
                SearchActivity.startActivity(getContext());
                break;
            case R.id.ll_notice_announcement:
                switchView(0);
                break;
            case R.id.ll_hot_essence:
                switchView(1);
                break;
            case R.id.ll_pacage_information:
                switchView(2);
                break;
            case R.id.ll_commom_problem:
                switchView(3);
                break;
        }
    }

    /**
     * imageViewList must be filled before initFragment, which sets the current indicator visible
     * through it.
     */
    private void initView() {
        imageViewList = new ArrayList<>();
        imageViewList.add(ivNoticeTab);
        imageViewList.add(ivHotEssenceTab);
        imageViewList.add(ivPackageTab);
        imageViewList.add(ivQuestionTab);

        initFragment();

        // Banner height is screen width / 2.53, so a 1080 px wide screen gives a 426 px tall
        // banner at full width.
        cvIndex.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
                .getScreenWidth(getContext()) / 2.53)));
        subscriptions.add(MyRetrofit.apiService.GetPictureList(App.ORG_NAME)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean != null) {
                            // The holder creator builds one LocalImageHolderView for each banner
                            // page from pictureList.
                            cvIndex.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, responseBean.d.pictureList);
                            // Pages then turn automatically every 5000 ms.
                            cvIndex.startTurning(5000);
                        }
                    }
                }));
    }

    /**
     * Expects i from 0 to 3; all four indicators are hidden first so only the selected one ends up
     * visible.
     */
    private void switchView(int i) {
        for (ImageView imageView : imageViewList) {
            imageView.setVisibility(View.INVISIBLE);
        }
        imageViewList.get(i).setVisibility(View.VISIBLE);
        switchFragment(fragmentList.get(i));
    }

    private void initFragment() {
        noticeFragment = new NoticeFragment();
        articleFragment = new ArticleFragment();
        packageFragment = new PackageFragment();
        questionFragment = new QuestionFragment();
        // 视图重建或屏幕旋转后子FragmentManager仍持有之前的子Fragment（连同是否隐藏），沿用它们，不再叠加新的
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NoticeFragment) {
                noticeFragment = (NoticeFragment) fragment;
            } else if (fragment instanceof ArticleFragment) {
                articleFragment = (ArticleFragment) fragment;
            } else if (fragment instanceof PackageFragment) {
                packageFragment = (PackageFragment) fragment;
            } else if (fragment instanceof QuestionFragment) {
                questionFragment = (QuestionFragment) fragment;
            } else {
                // Child fragments of any other type are skipped so they can't become
                // mCurrentFragment.
                continue;
            }
            // A restored tab that is not hidden becomes the current one; if several are, the last
            // one in the loop wins.
            if (!fragment.isHidden()) {
                mCurrentFragment = fragment;
            }
        }

        // Order must match imageViewList: notice 0, article 1, package 2, question 3.
        fragmentList = new ArrayList<>();
        fragmentList.add(noticeFragment);
        fragmentList.add(articleFragment);
        fragmentList.add(packageFragment);
        fragmentList.add(questionFragment);

        // When switchView gets the fragment that is already current, switchFragment hides and
        // shows it in one transaction, so it ends up shown.
        if (mCurrentFragment != null) {
            // 恢复的当前页及其指示条
            switchView(fragmentList.indexOf(mCurrentFragment));
            return;
        }
        // On a first start the notice tab is added and its indicator, index 0, is made visible.
        showFragment();
        imageViewList.get(0).setVisibility(View.VISIBLE);
    }

    private void showFragment() {
        // Only the notice fragment is added here; the others are added on their first
        // switchFragment call.
        mCurrentFragment = noticeFragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_index, mCurrentFragment);
        transaction.commit();
    }

    private void switchFragment(Fragment fragment) {
        // With no current fragment nothing changes, so showFragment or a restore must run before
        // the first switch.
        if (mCurrentFragment != null && fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A fragment not yet in the child manager is added to fl_index; one added earlier is
            // only shown again, so its view and loaded data are kept.
            if (!fragment.isAdded()) {
                transaction.hide(mCurrentFragment);
                transaction.add(R.id.fl_index, fragment);
                transaction.commit();
            } else {
                transaction.hide(mCurrentFragment);
                transaction.show(fragment);
                transaction.commit();
            }
            mCurrentFragment = fragment;
        }
    }


    private void initTintBar() {
        // On API 21 (LOLLIPOP) and later indexView spans the full width at height App.tintHeight;
        // below that it is GONE and takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            indexView.setVisibility(View.VISIBLE);
            indexView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, App.tintHeight));
        } else {
            indexView.setVisibility(View.GONE);
        }
    }
}
