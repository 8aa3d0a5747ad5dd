/*
 * Base activity that gives subclasses a shared loading dialog and EventBus registration. onCreate
 * registers the instance with the default EventBus and builds a dialog, and onDestroy unregisters
 * it. Subclasses must call super in both methods.
 */
package com.beltenia.dyschool.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.beltenia.dyschool.customview.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        EventBus.getDefault().register(this);
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Shows either the dialog built in onCreate or the last one made by showLoadDialog(String). It
     * does nothing if the dialog is still null.
     */
    public void showLoadDialog(){
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Closes the stored dialog and replaces it with a new one that carries the message. After this,
     * showLoadDialog() and dismissLoadingDialog() act on the new dialog.
     */
    public void showLoadDialog(String message) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }


    public void dismissLoadingDialog(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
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
