/*
 * Lets the signed-in user change the password. The three entries are checked locally in order: old
 * present, new present, confirmation present, confirmation equal to new. Only then is a
 * ChangePasswordBean built from App.ORG_NAME, App.LOGIN_NAME and the two passwords, and sent
 * through EditUserPassword. The reply code decides the outcome: E00 closes the screen, E08 reports
 * a wrong old password, and anything else is shown as is.
 */
package com.beltenia.dyschool.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.request.ChangePasswordBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;

public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.et_oldPassword_changePassword)
    EditText etOldPasswordChangePassword;
    @Bind(R.id.et_newPassword_changePassword)
    EditText etNewPasswordChangePassword;
    @Bind(R.id.et_confirmPassword_changePassword)
    EditText etConfirmPasswordChangePassword;

    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_change_passowrd);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.back_changePassword, R.id.save_changePassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_changePassword:
                finish();
                break;
            case R.id.save_changePassword:
                // Passwords are read untrimmed, so surrounding spaces count as characters and are
                // sent as typed.
                String oldPassword = etOldPasswordChangePassword.getText().toString();//旧密码
                String newPassword = etNewPasswordChangePassword.getText().toString();//新密码
                String confirmPassword = etConfirmPasswordChangePassword.getText().toString();//再次输入新密码

                // Checks stop at the first failure with one toast. For example, with old filled,
                // new "abc" and confirmation "abd", all three pass the empty checks, the mismatch
                // toast shows, and no request is sent.
                if (TextUtils.isEmpty(oldPassword)) {
                    T.showShort(mActivity, "请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    T.showShort(mActivity, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    T.showShort(mActivity, "请再次输入新密码");
                    return;
                }
                // Only equality is checked here; there is no length rule, and the new password may
                // match the old one.
                if (!confirmPassword.equals(newPassword)) {
                    T.showShort(mActivity, "输入的两次密码不一样");
                    return;
                }

                showLoadDialog();
                ChangePasswordBean changePasswordBean = new ChangePasswordBean(App.ORG_NAME, App.LOGIN_NAME, oldPassword, newPassword);
                MyRetrofit.apiService.EditUserPassword(changePasswordBean)
                        .compose(RxUtil.<ResponseMessageBean>rxSchedulerHelper())
                        .subscribe(new MyMessageSubscribe() {
                            @Override
                            public void complete(ResponseMessageBean responseMessageBean) {
                                // The dialog is closed first, so it is gone whichever code
                                // arrives.
                                dismissLoadingDialog();
                                if (responseMessageBean.d.equals("E00")) {//修改成功
                                    T.showShort(mActivity, "修改成功");
                                    finish();
                                } else if (responseMessageBean.d.equals("E08")) {
                                    T.showShort(mActivity, "原密码错误");
                                } else {
                                    T.showShort(mActivity, responseMessageBean.d);
                                }

                            }
                        });
                break;
        }
    }
}
