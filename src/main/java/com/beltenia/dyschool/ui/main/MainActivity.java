/*
 * Runs the main screen's four bottom tabs. A tap on a tab container maps to a position from 0 to
 * 3, switchView recolours the tab icons, and switchFragment hides the visible fragment and then
 * adds or shows the chosen one in fl_main. Because fragments are hidden rather than replaced, each
 * tab keeps its state. mCurrentFragment records which fragment is visible, and once initFragment
 * has run it is one of fragmentList's entries. After recreation, initFragment reuses the fragments
 * the FragmentManager restored. The back key must be pressed twice within two seconds to finish,
 * and an event-bus message can also close the screen.
 */
package com.beltenia.dyschool.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.ui.main.business.BusinessFragment;
import com.beltenia.dyschool.ui.main.index.IndexFragment;
import com.beltenia.dyschool.ui.main.informationSearch.InformationSearchFragment;
import com.beltenia.dyschool.ui.main.me.MeFragment;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主
 */
public class MainActivity extends BaseActivity {


    @Bind(R.id.iv_index_index)
    ImageView ivIndexIndex;
    @Bind(R.id.tv_index_index)
    TextView tvIndexIndex;

    @Bind(R.id.iv_index_business)
    ImageView ivIndexBusiness;
    @Bind(R.id.tv_index_business)
    TextView tvIndexBusiness;

    @Bind(R.id.iv_index_information_search)
    ImageView ivIndexInformationSearch;
    @Bind(R.id.tv_index_information_search)
    TextView tvIndexInformationSearch;

    @Bind(R.id.iv_index_personal_center)
    ImageView ivIndexPersonalCenter;
    @Bind(R.id.tv_index_personal_center)
    TextView tvIndexPersonalCenter;

    /**
     * The fragment now visible in fl_main. switchFragment hides this one on every tab change, so
     * it has to match the fragment actually shown.
     */
    private Fragment mCurrentFragment;

    /**
     * Tab fragments in position order: 0 IndexFragment, 1 BusinessFragment, 2
     * InformationSearchFragment, 3 MeFragment. onClick and switchView depend on this order.
     */
    private List<Fragment> fragmentList;

    private IndexFragment indexFragment;
    private BusinessFragment businessFragment;
    private InformationSearchFragment informationSearchFragment;
    private MeFragment meFragment;

    /**
     * Tab icons in the same position order as fragmentList.
     */
    private List<ImageView> imageViewList;

    /**
     * 跳转到主界面
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 携带消息跳转到主界面
     */
    public static final void startActivity(Context context, final String message) {
        final Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows the call from a non-Activity context. initView reads the message back
        // and shows it in a dialog.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView because Butter Knife searches the inflated layout.
        // initView then uses the bound icons, so it must come after.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // TextUtils.isEmpty treats null and "" alike, so a start without a message shows no
        // dialog.
        final String message = this.getIntent().getStringExtra(IntentKeys.MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            final MessageDialog messageDialog = new MessageDialog(mActivity, message);
            messageDialog.show();
        }

        // The list is filled after binding so that it holds real views, not nulls.
        imageViewList = new ArrayList<>();
        imageViewList.add(ivIndexIndex);
        imageViewList.add(ivIndexBusiness);
        imageViewList.add(ivIndexInformationSearch);
        imageViewList.add(ivIndexPersonalCenter);
        initFragment();
    }


    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 gives a gap over 2000, so the hint
            // shows and exitTime becomes 10000. A press at 11500 gives 1500, so the activity
            // finishes. A press at 12500 instead gives 2500 and only shows the hint again. A gap
            // of exactly 2000 finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis(); // 更新exitTime
            } else {
                finish();
            }
            res = true;
        } else {
            // Other keys keep the default handling and its return value.
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }


    @OnClick({R.id.ll_index_index, R.id.ll_index_business, R.id.ll_index_information_search, R.id.ll_index_personal_center})
    public void onClick(final View view) {
        // Ids other than the four tab containers fall into default and change nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_index_index:
                switchView(0);
                break;
            case R.id.ll_index_business:
                switchView(1);
                break;
            case R.id.ll_index_information_search:
                switchView(2);
                break;
            case R.id.ll_index_personal_center:
                switchView(3);
                break;
        }
    }


    private void initFragment() {
        // Fresh instances are made first. The loop below swaps in any restored instance of the
        // same class, so each position holds exactly one fragment.
        indexFragment = new IndexFragment();
        businessFragment = new BusinessFragment();
        informationSearchFragment = new InformationSearchFragment();
        meFragment = new MeFragment();
        // 重建后FragmentManager已恢复之前添加的Fragment（连同是否隐藏），沿用它们，不再叠加新的
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                indexFragment = (IndexFragment) fragment;
            } else if (fragment instanceof BusinessFragment) {
                businessFragment = (BusinessFragment) fragment;
            } else if (fragment instanceof InformationSearchFragment) {
                informationSearchFragment = (InformationSearchFragment) fragment;
            } else if (fragment instanceof MeFragment) {
                meFragment = (MeFragment) fragment;
            } else {
                // Fragments that are not one of the four tab types are skipped and can never
                // become current.
                continue;
            }
            // Restored tabs left hidden are reused but not selected. The one still visible becomes
            // current.
            if (!fragment.isHidden()) {
                mCurrentFragment = fragment;
            }
        }

        fragmentList = new ArrayList<>();
        fragmentList.add(indexFragment);
        fragmentList.add(businessFragment);
        fragmentList.add(informationSearchFragment);
        fragmentList.add(meFragment);

        // On a restore, switchView recolours the icons for the restored tab. Since that tab is
        // already mCurrentFragment, switchFragment hides and shows the same fragment in one
        // transaction, and it stays visible.
        if (mCurrentFragment != null) {
            // 恢复的当前页及其图标
            switchView(fragmentList.indexOf(mCurrentFragment));
            return;
        }
        // Fresh start with nothing restored: the index tab is added and marked selected.
        mCurrentFragment = indexFragment;
        showFragment();
        ivIndexIndex.setImageResource(R.drawable.homeclick);
    }

    /**
     * selectPosition must be 0 to 3. All icons are reset to unselected first, so exactly one ends
     * up selected. fragmentList.get throws for any other value.
     */
    private void switchView(final int selectPosition) {
        ivIndexIndex.setImageResource(R.drawable.home_un);
        ivIndexBusiness.setImageResource(R.drawable.businessun);
        ivIndexInformationSearch.setImageResource(R.drawable.searchun);
        ivIndexPersonalCenter.setImageResource(R.drawable.pcun);

        switch (selectPosition) {
            case 0:
                ivIndexIndex.setImageResource(R.drawable.home_click);
                break;
            case 1:
                ivIndexBusiness.setImageResource(R.drawable.businessclick);
                break;
            case 2:
                ivIndexInformationSearch.setImageResource(R.drawable.searchclick);
                break;
            case 3:
                ivIndexPersonalCenter.setImageResource(R.drawable.pcclick);
                break;
        }

        switchFragment(fragmentList.get(selectPosition));
    }

    /**
     * 显示第一个Fragment
     */
    private void showFragment() {
        // Adds without hiding anything, which fits only the first fragment on a fresh start, when
        // fl_main is empty.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_main, mCurrentFragment);
        fragmentTransaction.commit();
    }

    /**
     * @param to 传进来的Fragment
     */
    private void switchFragment(final Fragment to) {
        // Does nothing if either fragment is null. A tab's first visit adds it to fl_main. Later
        // visits only show it again, so its view and state survive.
        if (mCurrentFragment != null && to != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                //隐藏当前Fragment
                fragmentTransaction.hide(mCurrentFragment);
                fragmentTransaction.add(R.id.fl_main, to);
                fragmentTransaction.commit();
            } else {
                //隐藏当前的Fragment
                fragmentTransaction.hide(mCurrentFragment);
                //显示需要切换的Fragment
                fragmentTransaction.show(to);
                fragmentTransaction.commit();
            }
            // Updated after the commit so that the next switch hides this fragment.
            mCurrentFragment = to;
        }
    }

    private void initStatusBar() {
        // Status bar translucency needs API 19. On older versions the bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            final SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.alpha);//通知栏所需颜色
        }
    }

    /**
     * 是否全透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(final boolean on) {
        final Window win = getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit, and AND with the complement clears only
            // that bit, so other window flags are kept. setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public void eventBusEvent(final String revString) {
        super.eventBusEvent(revString);
        // revString must be non-null because equals is called on it. Any other key only gets the
        // base class handling.
        if (revString.equals(EventBusKeys.CLOSE_MAIN_ACTIVITY)) {
            finish();
        }
    }
}
