/*
 * Shows the signed-in user's profile from the shared App.userInfoBean and lets the user edit
 * phone, QQ and email, pick a new avatar, or sign out. onCreate binds the views, fills them from
 * the cached bean in initView, and then getUserInfo fetches a fresh copy, fills the form again
 * from it and updates the account-state line. Saving builds a JSON user object; when a local image was picked, it
 * is uploaded first and the returned URL is added before editUser posts the object. The imagePath,
 * phone, qq and email fields carry state from the click handler to the asynchronous callbacks that
 * finish the save.
 */
package com.beltenia.dyschool.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.customview.dialog.ConfirmDialog;
import com.beltenia.dyschool.customview.imageChoose.ImageBean;
import com.beltenia.dyschool.customview.imageChoose.ImageLisBean;
import com.beltenia.dyschool.customview.imageChoose.ImagesPreViewActivity;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.login.LoginActivity;
import com.beltenia.dyschool.util.PictureUtils;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class BaseInformationActivity extends BaseActivity {
    @Bind(R.id.iv_baseInformation_avater)
    ImageView ivBaseInformationAvater;
    @Bind(R.id.tv_baseInformation_userName)
    TextView tvBaseInformationUserName;
    @Bind(R.id.tv_baseInformation_userIdNum)
    TextView tvBaseInformationUserIdNum;
    @Bind(R.id.tv_baseInformation_department)
    TextView tvBaseInformationDepartment;
    @Bind(R.id.et_baseInformation_phone)
    EditText etBaseInformationPhone;
    @Bind(R.id.et_baseInformation_qq)
    EditText etBaseInformationQq;
    @Bind(R.id.et_baseInformation_email)
    EditText etBaseInformationEmail;
    @Bind(R.id.tv_me_information_state)
    TextView tvMeInformationState;
    @Bind(R.id.tv_save_baseInformation)
    TextView tvSaveBaseInformation;


    /**
     * Request code passed to the gallery picker; the picked result is handled in the callback
     * passed alongside it.
     */
    private static final int REQUEST_CODE_GALLERY = 100;//照片选择请求码
    /**
     * phone, qq and email are copied from the edit fields when Save is pressed, and written back
     * into App.userInfoBean only after editUser gets E00.
     */
    private String phone;//电话
    private String qq;//qq号
    private String email;//邮箱
    /**
     * Null until a pick succeeds; when set it takes priority over the remote URL for both the
     * preview and the save.
     */
    private String imagePath;//新图片路径
    private String url;//上传后的头像地址

    /**
     * Starts this screen with no extras; everything it shows comes from App's static state.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, BaseInformationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after ButterKnife.bind because it writes into the bound views;
        // getUserInfo runs last so the cached values are shown while the request is in flight.
        setContentView(R.layout.activity_me_base_information);
        ButterKnife.bind(this);
        initView();
        getUserInfo();
    }

    private void getUserInfo() {
        // The dialog is dismissed at the end of complete in both the success and failure branches.
        showLoadDialog();
        MyRetrofit.apiService.GetUserInfo(App.ORG_NAME, App.LOGIN_NAME)
                .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                .subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {

                        // E00 is the code treated as success. The global bean is replaced, so
                        // other screens that read App.userInfoBean see the new copy, and the
                        // fields are filled again from it.
                        if (responseBean.d.result.equals("E00")) {
                            App.userInfoBean = responseBean.d.userInfo;
                            initView();
                            String state = "";
                            // Maps uState 0 to 4 to a label. Any other value leaves state empty,
                            // so the line ends right after the colon; case 4 adds the audit reason
                            // on a new line.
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
                                    state = "审核未通过\n原因：" + App.userInfoBean.uAuditResult;
                                    break;
                            }
                            tvMeInformationState.setText("用户已激活才可以修改，现在状态：" + state);

                        } else {
                            // On failure the raw result code is the toast text.
                            T.showShort(mActivity, responseBean.d.result);
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    private void initView() {
        // A null or empty uUrl falls back to the bundled avatar drawable; a non-empty one shows
        // that drawable as a placeholder while the URL loads.
        if (!TextUtils.isEmpty(App.userInfoBean.uUrl)) {
            Glide.with(mActivity).load(App.userInfoBean.uUrl).placeholder(R.drawable.avater).into(ivBaseInformationAvater);
        } else {
            Glide.with(mActivity).load(R.drawable.avater).into(ivBaseInformationAvater);
        }
        // These fields show the cached bean as it stands when this runs.
        tvBaseInformationUserName.setText(App.userInfoBean.uUserName);
        tvBaseInformationUserIdNum.setText(App.userInfoBean.uIdNum);
        tvBaseInformationDepartment.setText(App.userInfoBean.uDepartmentName);
        etBaseInformationPhone.setText(App.userInfoBean.uTel);
        etBaseInformationQq.setText(App.userInfoBean.uQq);
        etBaseInformationEmail.setText(App.userInfoBean.uEmail);
    }

    private void openImageSelector() {
        // Multi-select is capped at one, so a successful pick gives a single photo; the size check
        // below ignores any other count.
        FunctionConfig configuration = new FunctionConfig.Builder().setMutiSelectMaxSize(1).build();
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, configuration, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null && resultList.size() == 1) {
                    // Storing the path is what marks the avatar as changed; the preview and the
                    // save both check imagePath before the remote URL.
                    imagePath = resultList.get(0).getPhotoPath();
                    Glide.with(mActivity).load(imagePath).into(ivBaseInformationAvater);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                T.showShort(mActivity, "获取照片出错");
            }
        });
    }

    @OnClick({R.id.back_baseInformation, R.id.tv_save_baseInformation, R.id.rl_baseInformation_avater, R.id.iv_baseInformation_avater, R.id.tv_baseInformation_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_baseInformation://返回
                finish();
                break;
            case R.id.rl_baseInformation_avater://更新头像
                openImageSelector();
                break;
            case R.id.iv_baseInformation_avater://放大头像
                // A local pick wins over the remote URL, and with neither, tapping does nothing.
                // Both branches open the previewer at index 0 of a one-item list.
                if (!TextUtils.isEmpty(imagePath)) {//本地有头像
                    List<ImageBean> imageBeanList = new ArrayList<>();
                    imageBeanList.add(new ImageBean(imagePath));
                    ImagesPreViewActivity.startActivity(mActivity, new ImageLisBean(imageBeanList), 0);
                } else if (!TextUtils.isEmpty(App.userInfoBean.uUrl)) {//远程有头像
                    List<ImageBean> imageBeanList = new ArrayList<>();
                    imageBeanList.add(new ImageBean(App.userInfoBean.uUrl));
                    ImagesPreViewActivity.startActivity(mActivity, new ImageLisBean(imageBeanList), 0);
                }
                break;
            case R.id.tv_save_baseInformation://保存基本信息
                // phone, qq and email are trimmed. Only phone is required, so an empty qq or email
                // is sent as an empty string.
                phone = etBaseInformationPhone.getText().toString().trim();
                qq = etBaseInformationQq.getText().toString().trim();
                email = etBaseInformationEmail.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {//判断手机号
                    T.showShort(mActivity, "请填写电话");
                    return;
                }
                // The dialog opened here is closed either in editUser's callback or in the upload
                // failure branch, so every path after this point must reach one of them.
                showLoadDialog();
                // Both objects are final so the upload callback can finish and send them later;
                // the request ends up shaped as
                // {"user":{"uId":…,"uTel":…,"uMac":…,"uPort":…,"uQq":…,"uEmail":…,"uUrl":…}}.
                final JsonObject subObject = new JsonObject();
                subObject.addProperty("uId", App.userInfoBean.uId);
                subObject.addProperty("uTel", phone);
                subObject.addProperty("uMac", App.MAC);
                subObject.addProperty("uPort", App.PORT);
                subObject.addProperty("uQq", qq);
                subObject.addProperty("uEmail", email);

                final JsonObject jsonObject = new JsonObject();
                // With a new image the edit has to wait for the upload, because uUrl in the
                // request comes from the upload response.
                if (!TextUtils.isEmpty(imagePath)) {//有头像图片
                    Observable.just(imagePath)
                            .flatMap(new Func1<String, Observable<ResponseBean>>() {
                                @Override
                                public Observable<ResponseBean> call(String s) {//转化图片为字节，再发布
                                    // Converts the picked file into the server's image bean by
                                    // path and uploads it; the response's url becomes the new
                                    // avatar address.
                                    return MyRetrofit.apiService.CreateImageFromByte(PictureUtils.getServerImageBeanByPath(s, 0));
                                }
                            })
                            .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                            .subscribe(new MySubscriber() {
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    if (responseBean.d.result.equals("E00")) {
                                        // The global bean takes the new URL only once editUser
                                        // confirms the profile edit.
                                        url = responseBean.d.url;
                                        subObject.addProperty("uUrl", responseBean.d.url);
                                        jsonObject.add("user", subObject);
                                        editUser(jsonObject.toString());

                                    } else {
                                        // An upload failure ends the save here: the dialog closes
                                        // and editUser is never called.
                                        dismissLoadingDialog();
                                        T.showShort(mActivity, responseBean.d.result);
                                    }
                                }
                            });
                } else {//没有头像图片
                    // Without a new image, the existing remote URL is sent again so the edit keeps
                    // it; if there is none, uUrl is left out of the request.
                    if (!TextUtils.isEmpty(App.userInfoBean.uUrl)) {
                        subObject.addProperty("uUrl", App.userInfoBean.uUrl);
                    }
                    jsonObject.add("user", subObject);
                    editUser(jsonObject.toString());
                }
                break;
            case R.id.tv_baseInformation_logout://退出登录
                // Nothing happens until the user confirms. Then this screen closes, the string
                // event closeMainActivity is posted on the default EventBus, and the login screen
                // opens.
                ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, "提示", "确定要退出登录吗");
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCLickConfirm() {
                        finish();
                        EventBus.getDefault().post(EventBusKeys.CLOSE_MAIN_ACTIVITY);
                        LoginActivity.startActivity(mActivity);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Posts the JSON text as an application/json UTF-8 body. It is called only from the save path,
     * after subObject has been wrapped under "user".
     */
    private void editUser(String params) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        MyRetrofit.apiService.EditUser(requestBody)
                .compose(RxUtil.<ResponseMessageBean>rxSchedulerHelper())
                .subscribe(new MyMessageSubscribe() {
                    @Override
                    public void complete(ResponseMessageBean responseMessageBean) {
                        // On E00 the cached bean takes the saved phone, qq and email, loadHeadPic
                        // is posted so that listeners can reload the avatar, and the screen
                        // closes. E04 gets its own message and any other code is shown raw. The
                        // dialog is dismissed in every case.
                        if (responseMessageBean.d.equals("E00")) {
                            T.showShort(mActivity, "修改成功");
                            App.userInfoBean.uTel = phone;
                            App.userInfoBean.uQq = qq;
                            App.userInfoBean.uEmail = email;
                            if (url != null) {
                                App.userInfoBean.uUrl = url;
                            }
                            EventBus.getDefault().post(EventBusKeys.LOAD_HEAD_PIC);
                            finish();
                        } else if (responseMessageBean.d.equals("E04")) {
                            T.showShort(mActivity, "您的账户未激活，请申请入网");
                        } else {
                            T.showShort(mActivity, responseMessageBean.d);
                        }
                        dismissLoadingDialog();
                    }
                });
    }
}
