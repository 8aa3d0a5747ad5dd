/*
 * Password change form with two fields. save checks that both fields are filled and equal, showing
 * a toast and stopping at the first failed check. It then sends App's login name with the new
 * password through ModifyPassword while the loading dialog is shown. The response field d is
 * compared with E00 to decide between closing the screen and showing the returned text.
 */
package com.beltenia.dyschool.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.request.ChangeRJPasswordBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.customview.TitleBar;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;

/**
 * 锐捷（校园网）密码修改：新密码输入两次，一致后通过 ModifyPassword 提交
 */
public class ChangeRJPasswordActivity extends BaseActivity {
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeRJPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_change_rj_password);
        ((TitleBar) findViewById(R.id.tb_changeRJPassword)).setTitle("锐捷密码修改");
        etNewPassword = (EditText) findViewById(R.id.et_newPassword_changeRJPassword);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirmPassword_changeRJPassword);
        findViewById(R.id.save_changeRJPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String newPassword = etNewPassword.getText().toString();//新密码
        String confirmPassword = etConfirmPassword.getText().toString();//再次输入新密码
        // Checks run in order, so only the first problem is reported; an empty first field is
        // reported even when the second is filled.
        if (TextUtils.isEmpty(newPassword)) {
            T.showShort(mActivity, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            T.showShort(mActivity, "请再次输入新密码");
            return;
        }
        // Exact string comparison with no trimming, so any difference in spaces or case counts as
        // a mismatch.
        if (!confirmPassword.equals(newPassword)) {
            T.showShort(mActivity, "输入的两次密码不一样");
            return;
        }

        // Shown only after validation passes; complete dismisses it whatever the result.
        showLoadDialog();
        // The request body pairs App.LOGIN_NAME with the new password from the first field.
        MyRetrofit.apiService.ModifyPassword(new ChangeRJPasswordBean(App.LOGIN_NAME, newPassword))
                .compose(RxUtil.<ResponseMessageBean>rxSchedulerHelper())
                .subscribe(new MyMessageSubscribe() {
                    @Override
                    public void complete(ResponseMessageBean responseMessageBean) {
                        dismissLoadingDialog();
                        // Comparing from the literal side sends a null d to the else branch. On
                        // failure, d is shown to the user as the message.
                        if ("E00".equals(responseMessageBean.d)) {//修改成功
                            T.showShort(mActivity, "修改成功");
                            // The screen closes only on success, so a failed attempt keeps both
                            // fields filled for another try.
                            finish();
                        } else {
                            T.showShort(mActivity, responseMessageBean.d);
                        }
                    }
                });
    }
}
