/*
 * Shows the signed-in user's campus location and contact details from the shared App.userInfoBean,
 * lets the user edit phone, QQ and email, and sends the edits to the server. onCreate binds the
 * views, fills them from the cached bean, and then starts getUserInfo. getUserInfo replaces the
 * cached bean with a fresh copy from the server, fills the form again from it and rewrites the
 * account-state label. Saving posts the edits and copies them into App.userInfoBean only when the
 * server answers "E00", then closes the screen.
 */
package com.beltenia.dyschool.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

/**
 * @说明 上网信息
 */

public class NetworkInformationActivity extends BaseActivity {

    @Bind(R.id.tv_networkInformation_campusName)
    TextView tvNetworkInformationCampusName;
    @Bind(R.id.tv_networkInformation_areaName)
    TextView tvNetworkInformationAreaName;
    @Bind(R.id.tv_networkInformation_buildingName)
    TextView tvNetworkInformationBuildingName;
    @Bind(R.id.tv_networkInformation_roomName)
    TextView tvNetworkInformationRoomName;
    @Bind(R.id.tv_me_information_state)
    TextView tvMeInformationState;
    @Bind(R.id.et_networkInformation_phone)
    EditText etNetworkInformationPhone;
    @Bind(R.id.et_networkInformation_qq)
    EditText etNetworkInformationQq;
    @Bind(R.id.et_networkInformation_email)
    EditText etNetworkInformationEmail;

    /**
     * Opens this screen from any context; it takes no extras because all data comes from
     * App.userInfoBean.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, NetworkInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_netowrk_information);

        ButterKnife.bind(this);
        // initView reads App.userInfoBean, so that bean must already be set when the screen opens,
        // and this call must stay after ButterKnife.bind so the view fields are not null.
        initView();
        getUserInfo();
    }

    private void getUserInfo() {
        showLoadDialog();

        MyRetrofit.apiService.GetUserInfo(App.ORG_NAME, App.LOGIN_NAME)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        // "E00" is the success code; any other result code is shown to the user as
                        // a raw toast, and the cached bean stays as it was.
                        if (responseBean.d.result.equals("E00")) {
                            App.userInfoBean = responseBean.d.userInfo;
                            // The form shows the fresh values, so a save posts no stale ones.
                            initView();

                            String state = "";
                            // Maps the numeric state to a label, for example 2 gives "已激活"; a
                            // value outside 0 to 4 leaves the label empty, so the text ends right
                            // after the colon.
                            switch (App.userInfoBean.uState) {
                                case 0:
                                    state = "未激活";
                                    break;
                                case 1:
                                    state = "未审核";
                                    break;
                                case 2:
                                    state = "已激活";
                                    break;
                                case 3:
                                    state = "被列入黑名单";
                                    break;
                                case 4:
                                    // State 4 puts the server's audit reason on a new line after
                                    // the label.
                                    state = "审核未通过\n原因：" + App.userInfoBean.uAuditResult;
                                    break;
                            }
                            tvMeInformationState.setText("用户已激活才可以修改，现在状态：" + state);
                        } else {
                            T.showShort(mActivity, responseBean.d.result);
                        }
                        dismissLoadingDialog();

                    }
                });
    }

    private void initView() {

        tvNetworkInformationCampusName.setText(App.userInfoBean.uCampusName);
        tvNetworkInformationAreaName.setText(App.userInfoBean.uAreaName);
        tvNetworkInformationBuildingName.setText(App.userInfoBean.uBuildingName);
        tvNetworkInformationRoomName.setText(App.userInfoBean.uRoom);

        etNetworkInformationPhone.setText(App.userInfoBean.uTel);
        etNetworkInformationQq.setText(App.userInfoBean.uQq);
        etNetworkInformationEmail.setText(App.userInfoBean.uEmail);
    }

    @OnClick({R.id.back_networkInformation, R.id.tv_save_networkInformation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_networkInformation:
                finish();
                break;
            case R.id.tv_save_networkInformation:
                // Like QQ and email, the phone is trimmed, so a phone of only spaces counts as
                // empty.
                final String phone = etNetworkInformationPhone.getText().toString().trim();
                final String qq = etNetworkInformationQq.getText().toString().trim();
                final String email = etNetworkInformationEmail.getText().toString().trim();

                if (!TextUtils.isEmpty(phone)) {
                    showLoadDialog();

                    // uId, uMac and uPort are copied unchanged from the cached bean, and only the
                    // three edited fields come from the form; the result is sent as
                    // {"user":{"uId":…,"uTel":…,…}}.
                    JsonObject userJson = new JsonObject();
                    userJson.addProperty("uId", App.userInfoBean.uId);
                    userJson.addProperty("uTel", phone);
                    userJson.addProperty("uMac", App.userInfoBean.uMac);
                    userJson.addProperty("uPort", App.userInfoBean.uPort);
                    userJson.addProperty("uQq", qq);
                    userJson.addProperty("uEmail", email);

                    JsonObject json = new JsonObject();
                    json.add("user", userJson);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

                    MyRetrofit.apiService.EditUser(body)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new MyMessageSubscribe() {
                                @Override
                                public void complete(ResponseMessageBean responseMessageBean) {
                                    // Here d is the result code string itself, not an object with
                                    // a result field as in ResponseBean; "E04" gets its own
                                    // message for an account that is not activated.
                                    if (responseMessageBean.d.equals("E00")) {
                                        T.showShort(mActivity, "修改成功");
                                        // Other screens read App.userInfoBean, so the cache is
                                        // updated only after the server accepts the edit; finish
                                        // then returns to the previous screen.
                                        App.userInfoBean.uTel = phone;
                                        App.userInfoBean.uQq = qq;
                                        App.userInfoBean.uEmail = email;
                                        finish();
                                    } else if (responseMessageBean.d.equals("E04")) {
                                        T.showShort(mActivity, "您的账户未激活，请申请入网");
                                    } else {
                                        T.showShort(mActivity, responseMessageBean.d);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                } else {
                    T.showShort(mActivity, "请填写电话");
                }
                break;

        }
    }
}
