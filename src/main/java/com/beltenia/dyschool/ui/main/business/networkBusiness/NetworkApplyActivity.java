/*
 * Lets the signed-in user apply for campus network service. The form is prefilled from
 * App.userInfoBean, campus, area, building and room are picked in that order from server lists,
 * and submit posts the user record as JSON. At creation a service-parameter request sets needId,
 * which decides whether the ID-photo section is shown and whether submit must first upload front
 * and back photos. Each pick asks for the next list using the earlier text fields as keys and
 * clears the fields below it, so a lower level never keeps a value chosen under a different
 * parent. A successful application marks the in-memory user's state and closes the screen once the
 * confirmation dialog is dismissed.
 */
package com.beltenia.dyschool.ui.main.business.networkBusiness;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.constant.StringConstant;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.login.ChooseDialog;
import com.beltenia.dyschool.ui.login.MessageDialog;
import com.beltenia.dyschool.util.PictureUtils;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NetworkApplyActivity extends BaseActivity {
    /**
     * Starts the screen with no extras; everything it shows comes from App.userInfoBean and server
     * requests.
     */
    public static final void startActivity(Context context){
        Intent intent=new Intent(context,NetworkApplyActivity.class);
        context.startActivity(intent);
    }
    @Bind(R.id.tv_network_apply_campusName)
    TextView tvNetworkApplyCampusName;
    @Bind(R.id.tv_network_apply_areaName)
    TextView tvNetworkApplyAreaName;
    @Bind(R.id.tv_network_apply_buildingName)
    TextView tvNetworkApplyBuildingName;
    /**
     * Holds the room; it is filled from the room list, from EditRoomDialog, or from the saved user
     * info.
     */
    @Bind(R.id.et_network_apply_roomName)
    TextView tvNetworkApplyRoomName;
    @Bind(R.id.rl_network_apply_roomName)
    LinearLayout rlNetworkApplyRoomName;
    @Bind(R.id.et_network_apply_phone)
    EditText etNetworkApplyPhone;
    @Bind(R.id.et_network_apply_qq)
    EditText etNetworkApplyQq;
    @Bind(R.id.et_network_apply_email)
    EditText etNetworkApplyEmail;
    /**
     * Passed to GalleryFinal as the request code; the callback below does not check it.
     */
    private static final int REQUEST_CODE_GALLERY = 100;
    @Bind(R.id.iv_upload_id_up)
    ImageView ivUploadIdUp;
    @Bind(R.id.iv_upload_id_down)
    ImageView ivUploadIdDown;
    @Bind(R.id.ll_upload_id)
    LinearLayout llUploadId;
    /**
     * Local file paths of the picked front and back photos, null until picked; when needId is not
     * 0, submit refuses to proceed while either is empty.
     */
    private String ID_upPath,ID_downPath;
    /**
     * Replaced by each successful list reply, so it refers only to the most recent chooser.
     */
    private ChooseDialog chooseDialog;
    /**
     * needId is 0 until the parameter reply sets it, so a submit before that reply takes the
     * branch without photos; any nonzero value takes the upload branch.
     */
    private int needId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_network_apply);
        // Binding must come before initView and the parameter request, since both use the bound
        // views.
        ButterKnife.bind(this);
        initView();
        judgeIfUploadIdentify();
    }

    private void initView() {
        // App.userInfoBean is read directly and must already be set when this screen opens.
        tvNetworkApplyCampusName.setText(App.userInfoBean.uCampusName);
        tvNetworkApplyAreaName.setText(App.userInfoBean.uAreaName);
        tvNetworkApplyBuildingName.setText(App.userInfoBean.uBuildingName);
        tvNetworkApplyRoomName.setText(App.userInfoBean.uRoom);
        etNetworkApplyPhone.setText(App.userInfoBean.uTel);
        etNetworkApplyQq.setText(App.userInfoBean.uQq);
        etNetworkApplyEmail.setText(App.userInfoBean.uEmail);
    }

    private void judgeIfUploadIdentify() {
        // The loading dialog opened here is closed at the end of complete on both the success and
        // error paths.
        showLoadDialog();
        MyRetrofit.apiService.GetServiceParameterList(App.ORG_NAME,StringConstant.NETWORK_APPLY_NEED_ID)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new MySubscriber(){
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean.d.result.equals("E00")){
                            // The first parameter's spParaValue is parsed as an int; for example
                            // "1" gives needId 1 and shows the section, "0" hides it, and any
                            // other number leaves visibility unchanged.
                            needId = Integer.valueOf(responseBean.d.serviceParameterList.get(0).spParaValue);
                            if (needId == 0){
                                llUploadId.setVisibility(View.GONE);
                            }else if (needId == 1){
                                llUploadId.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // On any result other than "E00" the result code itself is shown to
                            // the user.
                            T.showShort(mActivity,responseBean.d.result);
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.rl_network_apply_campusName,R.id.rl_network_apply_areaName,R.id.rl_network_apply_buildingName,R.id.rl_network_apply_roomName,R.id.ll_upload_id_up,R.id.ll_upload_id_down,R.id.submit_network_apply})
    public void onClick(View view) {
        // Every field is read on every click, even the photo clicks that ignore them; room, phone,
        // QQ and email are trimmed, while the three chooser texts are not.
        final String campusName = tvNetworkApplyCampusName.getText().toString();
        final String areaName = tvNetworkApplyAreaName.getText().toString();
        final String buildingName= tvNetworkApplyBuildingName.getText().toString();
        final String roomName = tvNetworkApplyRoomName.getText().toString().trim();
        final String phone = etNetworkApplyPhone.getText().toString().trim();
        final String qq = etNetworkApplyQq.getText().toString().trim();
        final String eMail = etNetworkApplyEmail.getText().toString().trim();
        switch (view.getId()){
            // Campus needs no earlier choice; picking one clears area, building and room because
            // their lists depend on it.
            case R.id.rl_network_apply_campusName:
                showLoadDialog();
                MyRetrofit.apiService.GetCampus(App.ORG_NAME)
                                .compose(RxUtil.rxSchedulerHelper())
                                .subscribe(new MySubscriber(){
                                    @Override
                                    public void complete(ResponseBean responseBean) {
                                        if (responseBean.d.result.equals("E00")){
                                            chooseDialog = new ChooseDialog(mActivity,responseBean.d.campusList,"请选择校区");
                                            chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                                @Override
                                                public void onItemClickListener(String string) {
                                                    tvNetworkApplyCampusName.setText(string);
                                                    tvNetworkApplyAreaName.setText("");
                                                    tvNetworkApplyBuildingName.setText("");
                                                    tvNetworkApplyRoomName.setText("");
                                                }
                                            });
                                            chooseDialog.show();
                                        }else {
                                            T.showShort(mActivity,responseBean.d.result);
                                        }
                                        dismissLoadingDialog();
                                    }
                                });
                break;
            case R.id.rl_network_apply_areaName:
                // The campus text is the key for the area list, so an empty campus stops the
                // request and shows a prompt.
                if (!TextUtils.isEmpty(campusName)) {
                    showLoadDialog();
                    MyRetrofit.apiService.GetArea(App.ORG_NAME, campusName)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new MySubscriber(){
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    if (responseBean.d.result.equals("E00")){
                                        chooseDialog = new ChooseDialog(mActivity,responseBean.d.areaList,"请选择区域");
                                        chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                            @Override
                                            public void onItemClickListener(String string) {
                                                tvNetworkApplyAreaName.setText(string);
                                                tvNetworkApplyBuildingName.setText("");
                                                tvNetworkApplyRoomName.setText("");
                                            }
                                        });
                                        chooseDialog.show();
                                    }else {
                                        T.showShort(mActivity,responseBean.d.result);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                }else {
                    T.showShort(mActivity,"请先选择校区");
                }
                break;
            case R.id.rl_network_apply_buildingName:
                // The building list is keyed by both campus and area; choosing a building clears
                // only the room.
                if (!TextUtils.isEmpty(areaName)) {
                    showLoadDialog();
                    MyRetrofit.apiService.GetBuilding(App.ORG_NAME, campusName, areaName)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new MySubscriber(){
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    if (responseBean.d.result.equals("E00")){
                                        chooseDialog = new ChooseDialog(mActivity,responseBean.d.buildingList,"请选择楼栋号");
                                        chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                            @Override
                                            public void onItemClickListener(String string) {
                                                tvNetworkApplyBuildingName.setText(string);
                                                tvNetworkApplyRoomName.setText("");
                                            }
                                        });
                                        chooseDialog.show();
                                    }else {
                                        T.showShort(mActivity,responseBean.d.result);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                }else {
                    T.showShort(mActivity,"请先选择区域");
                }
                break;
            case R.id.rl_network_apply_roomName:
                // Room requires a building and sends all three earlier names.
                if (!TextUtils.isEmpty(buildingName)) {
                    showLoadDialog();
                    MyRetrofit.apiService.GetRoom(App.ORG_NAME, campusName, areaName, buildingName)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new MySubscriber(){
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    if (responseBean.d.result.equals("E00")){
                                        // An empty room list falls back to EditRoomDialog, where
                                        // the user types the room instead of picking it.
                                        if (responseBean.d.roomList.size() != 0) {//有列表
                                            chooseDialog = new ChooseDialog(mActivity, responseBean.d.roomList, "请选择房间号");
                                            chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                                @Override
                                                public void onItemClickListener(String string) {
                                                    tvNetworkApplyRoomName.setText(string);
                                                }
                                            });
                                            chooseDialog.show();
                                        }else {//没有列表
                                            EditRoomDialog editRoomDialog = new EditRoomDialog(mActivity);
                                            editRoomDialog.show();
                                        }
                                    }else {
                                        T.showShort(mActivity,responseBean.d.result);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                }else {
                    T.showShort(mActivity,"请先选择楼栋号");
                }
                break;
            case R.id.ll_upload_id_up:
                // true targets the front photo path and preview, false the back.
                openImageLSelector(true);
                break;
            case R.id.ll_upload_id_down:
                openImageLSelector(false);
                break;
            case R.id.submit_network_apply:
                // Checks run in form order and stop at the first empty field, showing only its
                // prompt; QQ and email may be empty and are sent as they are.
                if (TextUtils.isEmpty(campusName)){
                    T.showShort(mActivity,"请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(areaName)){
                    T.showShort(mActivity,"请选择区域号");
                    return;
                }
                if (TextUtils.isEmpty(buildingName)){
                    T.showShort(mActivity,"请选择楼栋号");
                    return;
                }
                if (TextUtils.isEmpty(roomName)){
                    T.showShort(mActivity,"请填写房间号");
                    return;
                }
                if (TextUtils.isEmpty(phone)){
                    T.showShort(mActivity,"请填写电话");
                    return;
                }
                // The request body wraps the user fields under one key, shaped like
                // {"user":{"uId":...,"uTel":...}}.
                final JsonObject jsonObject = new JsonObject();
                final JsonObject subObject = new JsonObject();
                subObject.addProperty("uId",App.userInfoBean.uId);
                subObject.addProperty("uTel",phone);
                subObject.addProperty("uCampusName",campusName);
                subObject.addProperty("uAreaName",areaName);
                subObject.addProperty("uBuildingName",buildingName);
                subObject.addProperty("uRoom",roomName);
                subObject.addProperty("uEmail",eMail);
                subObject.addProperty("uQq",qq);
                // MAC and port come from App statics, not from anything on this form.
                subObject.addProperty("uMac",App.MAC);
                subObject.addProperty("uPort",App.PORT);
                // With needId 0 no photos are needed, and the record goes straight to
                // applyNetwork.
                if (needId == 0){//不需要上传身份证
                    showLoadDialog();
                    jsonObject.add("user",subObject);
                    applyNetwork(jsonObject.toString());
                }else {//需要上传身份证,先上传图片
                    // Both photos are required before any upload starts, so a missing back photo
                    // never leaves the front one half sent.
                    if (TextUtils.isEmpty(ID_upPath)) {
                        T.showShort(mActivity, "请上传本人手持身份证正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(ID_downPath)) {
                        T.showShort(mActivity, "请上传本人手持身份证反面照");
                        return;
                    }
                    showLoadDialog();
                    // The two paths become a stream of upload requests; flatMap subscribes to each
                    // returned upload call.
                    final List<String> stringList = new ArrayList<>();
                    stringList.add(ID_upPath);
                    stringList.add(ID_downPath);
                    final List<String> imageUrls = new ArrayList<>();
                    Observable.from(stringList).flatMap(new Func1<String, Observable<ResponseBean>>() {
                        @Override
                        public Observable<ResponseBean> call(String s) {
                            return MyRetrofit.apiService.CreateImageFromByte(PictureUtils.getServerImageBeanByPath(s,2));
                        }
                    }).compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                            .subscribe(new Subscriber<ResponseBean>() {
                                @Override
                                public void onCompleted() {
                                    // onCompleted runs only after every upload has emitted and
                                    // none failed; the first collected URL is sent as the front
                                    // card and the second as the back.
                                    subObject.addProperty("uFrontIdCard", imageUrls.get(0));
                                    subObject.addProperty("uBackIdCard", imageUrls.get(1));
                                    jsonObject.add("user",subObject);
                                    applyNetwork(jsonObject.toString());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On upload failure the application is not sent; the loading
                                    // dialog shown above closes and the user is told.
                                    e.printStackTrace();
                                    dismissLoadingDialog();
                                    T.showShort(mActivity, "Error");
                                }

                                @Override
                                public void onNext(ResponseBean responseBean) {
                                    // Each upload reply adds its returned url to imageUrls as it
                                    // arrives.
                                    imageUrls.add(responseBean.d.url);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Callers have already shown the loading dialog; complete closes it before handling the reply.
     */
    private void applyNetwork(String json) {
        // The JSON text is sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                MyRetrofit.apiService.ApplyNetwork(body)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new MyMessageSubscribe(){
                            @Override
                            public void complete(ResponseMessageBean responseMessageBean) {
                                dismissLoadingDialog();
                                // Here the success code is compared against d itself, a plain
                                // string, rather than d.result as in the other replies.
                                if (responseMessageBean.d.equals("E00")){
                                    // Sets uState on the in-memory user only, so other screens
                                    // reading App.userInfoBean see the application as made.
                                    App.userInfoBean.uState =1;
                                    final MessageDialog messageDialog = new MessageDialog(mActivity, "恭喜您已经成功申请校园网，\n请到图书馆附楼3楼进行确认办理");
                                    messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // The screen closes only when the confirmation dialog
                                            // is dismissed, not as soon as the request succeeds.
                                            finish();
                                        }
                                    });
                                    messageDialog.show();
                                }else {
                                    // On failure the returned code is shown and the screen stays
                                    // open so the user can retry.
                                    T.showShort(mActivity,responseMessageBean.d);
                                }
                            }
                        });
    }


    /**
     * Opens a single-photo picker; isUp decides which path field and preview the picked photo
     * fills.
     */
    private void openImageLSelector(final boolean isUp){
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback(){
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first PhotoInfo is used.
                String path = resultList.get(0).getPhotoPath();
                ImageView iv;
                if (isUp){
                    ID_upPath=path;
                    iv=ivUploadIdUp;
                }else {
                    iv=ivUploadIdDown;
                    ID_downPath=path;
                }
                // The local path is loaded center-cropped into the chosen preview so the user can
                // check the photo before submitting.
                Glide.with(mActivity)
                        .load(path)
                        .centerCrop()
                        .into(iv);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // On failure the picker's message is shown and both stored paths stay as they
                // were.
                T.showShort(mActivity,errorMsg);
            }
        });
    }

    /**
     * An inner class so the confirm button can write the activity's room field; it is shown only
     * when the server returns no rooms for the building.
     */
    public class EditRoomDialog extends Dialog {
        Button btn_cancel,btn_confirm;
        EditText et_room;
        public EditRoomDialog(Context context) {
            super(context,R.style.customDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The buttons and text box are looked up only after setContentView, so this must run
            // in onCreate and not in the constructor.
            setContentView(R.layout.dialog_edit_room);
            btn_cancel = (Button) findViewById(R.id.dialog_btn_edit_room_cancel);
            btn_confirm = (Button) findViewById(R.id.dialog_btn_edit_room_confirm);
            et_room = (EditText) findViewById(R.id.dialog_edit_room_et);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed room is copied untrimmed; submit trims it when it reads the field.
                    tvNetworkApplyRoomName.setText(et_room.getText().toString());
                    dismiss();
                }
            });
        }
    }
}
