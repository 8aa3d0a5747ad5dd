/*
 * Gives subclasses one loading dialog and registration with the default EventBus. onCreate
 * registers the fragment and builds the dialog, and onDestroy unregisters it, so subclasses must
 * call super in both. The two helpers only show or hide that dialog.
 */
package com.beltenia.dyschool.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.beltenia.dyschool.customview.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：加载对话框和 EventBus 注册，和 BaseActivity 一样
 */
public class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // getActivity() supplies the host activity as the dialog's context; the dialog is built
        // once and reused.
        loadingDialog = new LoadingDialog(getActivity());
    }

    public void showLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(EventBusBean eventBusBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(String action) {

    }
}
