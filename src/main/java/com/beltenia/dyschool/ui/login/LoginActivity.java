/*
 * Runs the login screen: the user picks a school from a list fetched from a server, and that
 * choice also fixes the API host for later calls. The user can then read the login help or
 * password help text, or log in. A successful login starts a chain of three further requests (user
 * info, account, network parameters), whose results are stored in static fields of App before the
 * main screen opens. Requests show the shared loading dialog and hide it in their callbacks, and
 * the chosen school in org gates every action except choosing. The last saved credentials are
 * refilled into the fields on each resume.
 */
package com.beltenia.dyschool.ui.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.constant.key.ShareKeys;
import com.beltenia.dyschool.customview.dialog.LoadingDialog;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.SharedPrefsUtil;
import com.beltenia.dyschool.util.T;
import com.beltenia.dyschool.util.statusBar.SystemBarTintManager;

import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {
    /**
     * Launches this screen from any context; no extras are passed, so the screen reads its state
     * from shared preferences and App.
     */
    public  static final void startActivity(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * ButterKnife's generated binder assigns these fields directly, so they must stay non-private;
     * they are null again after unbind.
     */
    @Bind(R.id.et_login_loginName)
    EditText etLoginLoginName;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;

    @Bind(R.id.tv_choose_org)
    TextView tvChooseOrg;


    private ChooseDialog chooseDialog;
    private MessageDialog messageDialog;
    /**
     * Set only when the user picks a school in this activity instance; while it is empty, the
     * explain, forget-password and login buttons only show a toast.
     */
    private String org;//机构名称。


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initStatusBar();
        // Default dialog with no message; showLoadDialog(String) later replaces it.
        loadingDialog = new LoadingDialog(this);

    }



    /**
     * 再按一次退出程序
     */
    private long exitTime = 0;
    /**
     * Back is consumed on key-down: the first press shows a toast and stamps exitTime, and only a
     * second press within 2000 ms finishes the activity. Example: a press at t=10000 with exitTime
     * 0 gives 10000 > 2000, so it toasts and sets exitTime=10000; a press at 11500 gives 1500, so
     * it finishes; a press at 12500 instead gives 2500 and toasts again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so whatever is in the fields is replaced by
        // the last saved values when the user returns; the fields get an empty string when nothing
        // is saved yet.
        etLoginLoginName.setText(SharedPrefsUtil.getValue(this,ShareKeys.LOGIN_NAME,""));
        etLoginPwd.setText(SharedPrefsUtil.getValue(this,ShareKeys.PASSWORD,""));
    }

    @OnClick({R.id.ll_choose_org, R.id.tv_login_explain, R.id.tv_forget_pwd, R.id.tv_login_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_org://选择机构
                // The school list is fetched only once; after a success the same dialog is reused,
                // while a failure leaves chooseDialog null so the next tap retries.
                if (chooseDialog==null){
                    showLoadDialog();
                    MyRetrofit.getOrgUrlService.GetAppOrganization("2")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber() {
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    dismissLoadingDialog();
                                    // The code treats the result code "E00" as success throughout;
                                    // any other value is shown to the user as is.
                                    if (responseBean.d.result.equals("E00")){
                                        chooseDialog = new ChooseDialog(LoginActivity.this, responseBean.d.organizationList,"请选择学校");
                                        chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                            @Override
                                            public void onItemClickListener(String orgName) {
                                                tvChooseOrg.setText(orgName);
                                                org = orgName;
                                                // The choice is kept in three places: the local org
                                                // used for gating, App.ORG_NAME used as the school
                                                // parameter of later requests, and shared
                                                // preferences.
                                                App.ORG_NAME = orgName;
                                                SharedPrefsUtil.putValue(LoginActivity.this,ShareKeys.ORG_NAME,orgName);
                                                // The chooser closes before the host lookup starts,
                                                // and that lookup runs in the background without
                                                // showing a loading dialog of its own.
                                                chooseDialog.dismiss();
                                                //这里获取url
                                                    MyRetrofit.getOrgUrlService.GetServiceUrl(orgName)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new MySubscriber() {
                                                                @Override
                                                                public void complete(ResponseBean responseBean) {
                                                                    dismissLoadingDialog();
                                                                    if (!responseBean.d.result.equals("E00")) {
                                                                        T.showShort(LoginActivity.this, responseBean.d.result);
                                                                        return;
                                                                    }
                                                                    //刷新url
                                                                    App.HOST_URL = responseBean.d.serviceUrl.suUrl+"/";
                                                                    // The host gets a trailing slash and is saved, and
                                                                    // then initApi rebuilds apiService. The explain,
                                                                    // forget-password and login requests therefore reach
                                                                    // this host only after this callback has run.
                                                                    SharedPrefsUtil.putValue(LoginActivity.this,ShareKeys.HOST_URL,App.HOST_URL);
                                                                    //重新创建出api服务
                                                                        MyRetrofit.initApi();

                                                                }

                                                            });

                                            }
                                        });
                                        chooseDialog.show();
                                    }else {
                                        T.showShort(LoginActivity.this,responseBean.d.result);
                                    }
                                }
                            });
                }else {
                    chooseDialog.show();
                }

                break;
            case R.id.tv_login_explain://登录说明
                // Gated on org, but the request itself uses App.ORG_NAME, which the same selection
                // sets.
                if (!TextUtils.isEmpty(org)){
                    showLoadDialog();
                    MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME,"登录说明")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber() {

                                @Override
                                public void complete(ResponseBean responseBean) {
                                    dismissLoadingDialog();
                                        if (responseBean.d.result.equals("E00")) {
                                            // The help text is the value of the first returned
                                            // parameter; an empty value shows a fixed fallback
                                            // message instead.
                                            String message = responseBean.d.serviceParameterList.get(0).spParaValue;
                                            if (TextUtils.isEmpty(message)) {
                                                messageDialog = new MessageDialog(LoginActivity.this, "暂无该服务");
                                            }else {

                                                messageDialog = new MessageDialog(LoginActivity.this, ""+message);
                                            }
                                            messageDialog.show();
                                        } else {
                                            T.showShort(LoginActivity.this, responseBean.d.result);
                                        }
                                    }

                            });
                }else {
                    T.showShort(this,"请先选择学校");
                }

                break;
            case R.id.tv_forget_pwd://忘记密码
                if (!TextUtils.isEmpty(org)) {
                    showLoadDialog();
                    MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME, "忘记密码")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber() {

                                @Override
                                public void complete(ResponseBean responseBean) {
                                    // Unlike the login-explain branch, this one dismisses the
                                    // loading dialog after the message dialog is built and shown
                                    // rather than before.
                                    if (responseBean.d.result.equals("E00")) {
                                        String message = responseBean.d.serviceParameterList.get(0).spParaValue;
                                        if (TextUtils.isEmpty(message)) {
                                            messageDialog = new MessageDialog(LoginActivity.this, "暂无该服务");
                                        } else {
                                            messageDialog = new MessageDialog(LoginActivity.this, "" + message);
                                        }
                                        messageDialog.show();
                                    } else {
                                        T.showShort(LoginActivity.this, responseBean.d.result);
                                    }

                                    dismissLoadingDialog();
                                }
                            });
                }else {
                    T.showShort(this,"请先选择学校");
                }

                break;
            case R.id.tv_login_login://登录

                if (!TextUtils.isEmpty(org)) {
                    // checkInput shows its own toast on failure, so nothing else happens here when
                    // it returns false.
                    if (checkInput()) {
                        final String loginName = etLoginLoginName.getText().toString().trim();
                        final String password = etLoginPwd.getText().toString().trim();
                        // Set before the request so the follow-up GetUserInfo and GetAccount calls
                        // below can read it from App.
                        App.LOGIN_NAME = loginName;
                        showLoadDialog();
                        MyRetrofit.apiService.UserLogin(App.ORG_NAME, loginName, password)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyMessageSubscribe() {
                                    @Override
                                    public void complete(ResponseMessageBean responseMessageBean) {
                                        // Here the response body d is compared directly, while the
                                        // other responses carry a result field inside d.
                                        if (responseMessageBean.d.equals("E00")){//登录成功
                                            T.showShort(LoginActivity.this,"登录成功！");
                                            // Registers the push alias as the school name joined
                                            // directly with the login name, e.g. school "A" and
                                            // name "123" give "A123"; the callback ignores the
                                            // outcome.
                                            JPushInterface.setAlias(getApplicationContext(), App.ORG_NAME + loginName, new TagAliasCallback() {
                                                @Override
                                                public void gotResult(int i, String s, Set<String> set) {

                                                }
                                            });
                                            //保存用户名密码
                                            SharedPrefsUtil.putValue(LoginActivity.this,ShareKeys.LOGIN_NAME,loginName);
                                            SharedPrefsUtil.putValue(LoginActivity.this,ShareKeys.PASSWORD,password);

                                            // Replaces the default loading dialog with one showing
                                            // this message; later showLoadDialog() calls on this
                                            // activity show this new one.
                                            showLoadDialog("正在获取个人信息");
                                            //登录后同事获取用户信息，账户信息
                                            MyRetrofit.apiService.GetUserInfo(App.ORG_NAME,App.LOGIN_NAME)//获取个人信息complete
                                                    .flatMap(new Func1<ResponseBean, Observable<ResponseBean>>() {
                                                        // First step: an E00 user-info response stores
                                                        // userInfo in App and chains the account request.
                                                        // Otherwise it emits a new ResponseBean, so the
                                                        // chain still reaches the subscriber, which checks
                                                        // d.
                                                        @Override
                                                        public Observable<ResponseBean> call(ResponseBean responseBean) {
                                                            Observable<ResponseBean> responseObservable;
                                                            if (responseBean!=null){
                                                                if (responseBean.d.result.equals("E00")){
                                                                    App.userInfoBean = responseBean.d.userInfo;
                                                                    responseObservable = MyRetrofit.apiService.GetAccount(App.ORG_NAME,App.LOGIN_NAME);
                                                                }else {
                                                                    responseObservable = Observable.just(new ResponseBean());
                                                                }
                                                            }else {
                                                                responseObservable = Observable.just(new ResponseBean());
                                                            }
                                                            return responseObservable;
                                                        }
                                                    })//获取个人信息complete
                                                    .flatMap(new Func1<ResponseBean, Observable<ResponseBean>>() {//GetAccount
                                                        // Second step: any response with a non-null d passes
                                                        // here without its result being checked. The account
                                                        // is stored and the network parameters are requested
                                                        // with both keys joined by a comma.
                                                        @Override
                                                        public Observable<ResponseBean> call(ResponseBean responseBean) {
                                                            Observable<ResponseBean> responseObservable;
                                                            if (responseBean.d!=null){
                                                                App.accountBean = responseBean.d.account;
                                                                responseObservable = MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME,StringConstant.NETWORK_MAC + "," + StringConstant.NETWORK_PORT);
                                                            }else {
                                                                responseObservable = Observable.just(new ResponseBean());
                                                            }
                                                            return responseObservable;
                                                        }
                                                    })//GetAccount
                                                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())//范型
                                                    .subscribe(new MySubscriber() {
                                                        @Override
                                                        public void complete(ResponseBean responseBean) {
                                                            // A null d means an earlier step emitted an empty
                                                            // bean, so this branch reports a generic failure.
                                                            if (responseBean.d!=null) {
                                                                if (responseBean.d.result.equals("E00")) {
                                                                    // Index 0 is read as the MAC and index 1 as the
                                                                    // port, matching the order of the keys in the
                                                                    // request above.
                                                                    App.MAC = responseBean.d.serviceParameterList.get(0).spParaValue;
                                                                    App.PORT = responseBean.d.serviceParameterList.get(1).spParaValue;
                                                                    // The main screen starts and this activity finishes
                                                                    // only when all three follow-up requests succeed;
                                                                    // the loading dialog is dismissed either way.
                                                                    MainActivity.startActivity(LoginActivity.this);
                                                                    LoginActivity.this.finish();
                                                                } else {
                                                                    T.showShort(LoginActivity.this, "获取个人信息失败+" + responseBean.d.result);
                                                                }
                                                            }else {
                                                                T.showShort(LoginActivity.this,"获取个人信息失败");
                                                            }
                                                            dismissLoadingDialog();
                                                            }
                                                    });
                                        }else{
                                            // A failed login leaves the saved credentials
                                            // unchanged, although App.LOGIN_NAME was already set
                                            // above.
                                            T.showShort(LoginActivity.this,"账号或密码错误");
                                            dismissLoadingDialog();
                                        }
                                    }


                                });

                    }
                }else {
                    T.showShort(this,"请选择学校");
                }

                break;
        }
    }


    /**
     * Checks the trimmed login name first, then the trimmed password, and toasts only the first
     * missing one; returns true only when both are non-empty.
     */
    private boolean checkInput(){
        boolean isOk = false;
        if (TextUtils.isEmpty(etLoginLoginName.getText().toString().trim())){
            T.showShort(this,"请输入学号");
        }else if (TextUtils.isEmpty(etLoginPwd.getText().toString().trim())){
            T.showShort(this,"请输入密码");
        }else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 设置状态栏样式
     */
    private void initStatusBar() {
        // The translucent flag and tint are applied only on KITKAT and later, which is also what
        // the TargetApi on setTranslucentStatus assumes.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.alpha);
        }
    }
    /**
     * Sets or clears only the translucent-status bit in the window flags, leaving the other flags
     * untouched, and then reapplies the attributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * loadingDialog
     */
    private LoadingDialog loadingDialog;
    /**
     * Shows whichever loading dialog is current: the default one from onCreate, or the last one
     * made by showLoadDialog(String).
     */
    public void showLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

    }
    /**
     * Dismisses the current dialog before replacing it, so the old one is not left on screen
     * without a reference.
     */
    public void showLoadDialog(String message){
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this,message);
        loadingDialog.show();
    }
    /**
     * Null-safe and harmless when nothing is showing, which several callbacks here rely on.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
