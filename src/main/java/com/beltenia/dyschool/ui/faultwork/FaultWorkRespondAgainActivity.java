/*
 * Screen for editing a fault-work ticket that the user filed earlier and sending it again. The
 * form is filled from the ticket passed in the intent. The user can change the service type and
 * then campus, area and building; these are chosen from server lists in a cascade where each
 * choice clears the fields below it. Up to three images are kept in one list of beans that holds
 * the existing server URLs (isOld), newly picked local paths and an optional empty "add" cell. On
 * submit, the form is checked, new images are uploaded, the URLs are joined into fwUrls, and then
 * two requests run in a chain: edit the ticket, then resubmit it.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.App;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.customview.imageChoose.ImageBean;
import com.beltenia.dyschool.customview.imageChoose.ImageChooseAdapter;
import com.beltenia.dyschool.customview.imageChoose.ImageLisBean;
import com.beltenia.dyschool.customview.imageChoose.ImagesPreViewActivity;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.network.rx.MyMessageSubscribe;
import com.beltenia.dyschool.network.rx.MySubscriber;
import com.beltenia.dyschool.ui.login.ChooseDialog;
import com.beltenia.dyschool.util.PictureUtils;
import com.beltenia.dyschool.util.RxUtil;
import com.beltenia.dyschool.util.T;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Works against the shared imageBeanList field. The list shows at most MAX_IMAGE_NUM images, and
 * it ends with an empty ImageBean as an "add" cell whenever fewer images than that are present.
 */
public class FaultWorkRespondAgainActivity extends BaseActivity {
    private static final int REQUEST_CODE_GALLERY = 100;
    /**
     * 校园网保障
     */
    public static final int TYPE_NETWORK = 1;
    /**
     * 物业后勤保障
     */
    public static final int TYPE_LOGISTIC = 2;

    /**
     * Caps the total of old and new images together. Both the "add" cell and the picker's
     * selection limit are worked out from this cap.
     */
    private static final int MAX_IMAGE_NUM = 3;
    @Bind(R.id.tv_network_fault_type)
    TextView tvNetworkFaultType;
    @Bind(R.id.tv_network_fault_shenbaoren)
    TextView tvNetworkFaultShenbaoren;
    @Bind(R.id.et_network_fault_phone)
    EditText etNetworkFaultPhone;
    @Bind(R.id.tv_network_fault_xiaoquming)
    TextView tvNetworkFaultXiaoquming;
    @Bind(R.id.tv_network_fault_quyuming)
    TextView tvNetworkFaultQuyuming;
    @Bind(R.id.tv_network_fault_loudongming)
    TextView tvNetworkFaultLoudongming;
    @Bind(R.id.et_network_fault_fangjianhao)
    EditText etNetworkFaultFangjianhao;
    @Bind(R.id.et_network_fault_title)
    EditText etNetworkFaultTitle;
    @Bind(R.id.et_network_fault_details)
    EditText etNetworkFaultDetails;
    @Bind(R.id.rv_net_fault_work_respond)
    RecyclerView rvNetFaultWorkRespond;

    /**
     * imageChooseAdapter draws imageBeanList directly, so any change to the list must be followed
     * by a notify call on this adapter.
     */
    private ImageChooseAdapter imageChooseAdapter;
    private List<ImageBean> imageBeanList;
    private ChooseDialog chooseDialog;
    /**
     * Holds the ticket read from the intent. Its fwId is used both in the edit body and in the
     * resubmit call.
     */
    private FaultWorkBean mFaultWorkBean;

    /**
     * 传递类型分为校园网保障还是物业后勤保障
     *
     * @param context       上下文
     * @param faultType     faultType
     * @param faultWorkBean faultWorkBean
     */
    public static final void startActivity(Context context, int faultType, FaultWorkBean faultWorkBean) {
        // Takes the caller's context and puts the two extras that initView reads. A missing type
        // or bean makes initView return before it fills the form.
        Intent intent = new Intent(context, FaultWorkRespondAgainActivity.class);
        intent.putExtra(IntentKeys.FAULT_TYPE, faultType);
        intent.putExtra(IntentKeys.FAULT_WORK_BEAN, faultWorkBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, and bind must run before initView, because
        // initView writes into the bound fields.
        setContentView(R.layout.activity_business_net_falutwork_respond);
        ButterKnife.bind(this);
        initView();
    }


    @Bind(R.id.tv_faultwork_title)
    TextView tvFaultworkTitle;
    /**
     * After initView runs, this holds the coded service-type name, not the title text. Both the
     * service-entry lookup and the submitted JSON send it.
     */
    private String fwStName;

    private void initView() {
        // A default of 0 marks the type as absent. When the type is absent or the bean is null,
        // the method returns early: the form stays empty, no adapter is set and fwStName stays
        // null.
        int faultType = getIntent().getIntExtra(IntentKeys.FAULT_TYPE, 0);
        mFaultWorkBean = (FaultWorkBean) getIntent().getSerializableExtra(IntentKeys.FAULT_WORK_BEAN);
        if (faultType == 0 || mFaultWorkBean == null)
            return;

        // Any type other than TYPE_NETWORK, including values other than 1 and 2, is treated as
        // logistics.
        if (faultType == TYPE_NETWORK) {
            fwStName = "校园网自助报障";
        } else {
            fwStName = "物业后勤自助报障";
        }
        tvFaultworkTitle.setText(fwStName);

        // The title set above is the plain display text. This second assignment replaces fwStName
        // with the prefixed form that the server requests expect.
        if (faultType == TYPE_NETWORK) {
            fwStName = "X-校园网自助报障";
        } else {
            fwStName = "Y-物业后勤自助报障";
        }
        tvNetworkFaultType.setText(mFaultWorkBean.fwSeName);
        tvNetworkFaultShenbaoren.setText(mFaultWorkBean.fwUserName);
        etNetworkFaultPhone.setText(mFaultWorkBean.fwTel);
        tvNetworkFaultXiaoquming.setText(mFaultWorkBean.fwCampusName);
        tvNetworkFaultQuyuming.setText(mFaultWorkBean.fwAreaName);
        tvNetworkFaultLoudongming.setText(mFaultWorkBean.fwBuildingName);
        etNetworkFaultFangjianhao.setText(mFaultWorkBean.fwRoom);
        etNetworkFaultTitle.setText(mFaultWorkBean.fwTitle);
        etNetworkFaultDetails.setText(mFaultWorkBean.fwDescription);

        // Turns the comma-separated fwUrls into old image beans. Example: "a,b" gives two old
        // beans plus one empty add cell, so three cells in all. Three URLs give no add cell. More
        // than three URLs are all kept, also with no add cell.
        imageBeanList = new ArrayList<>();
        String imageUrls = mFaultWorkBean.fwUrls;
        if (!TextUtils.isEmpty(imageUrls)) {
            String[] imageString = imageUrls.split(",");
            int imageSize = imageString.length;
            for (String s : imageString) {
                ImageBean imageBean = new ImageBean();
                imageBean.isOld = true;
                imageBean.url = s;
                imageBeanList.add(imageBean);
            }
            if (imageSize < MAX_IMAGE_NUM) {
                imageBeanList.add(new ImageBean());
            }
        } else {
            // With no stored URLs, the grid starts with only the add cell.
            imageBeanList.add(new ImageBean());
        }


        // Three columns, so the three-image cap fits on one row.
        rvNetFaultWorkRespond.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvNetFaultWorkRespond.setAdapter(imageChooseAdapter);
        // The adapter is made from imageBeanList itself, so changes to the list show up once the
        // adapter is notified.
        imageChooseAdapter = new ImageChooseAdapter(imageBeanList);
        imageChooseAdapter.setOnChooseImage(new ImageChooseAdapter.onChooseImage() {
            @Override
            public void chooseImage(BaseViewHolder viewHolder, ImageBean imageBean) {
                // An empty url marks the add cell. Tapping it opens the picker for only the free
                // slots. Example: one old image leaves a limit of 3 - 1 = 2, because new picks
                // replace each other but old images stay. Tapping any other cell previews the
                // whole list, starting at the tapped position.
                if (TextUtils.isEmpty(imageBean.url)) {//需要选择图片
                    openImageSelector(MAX_IMAGE_NUM - getOldImage().size());
                } else {//需要预览图片
                    ImagesPreViewActivity.startActivity(mActivity, new ImageLisBean(imageChooseAdapter.getData()), viewHolder.getLayoutPosition());
                }
            }

            @Override
            public void deleteImage(BaseViewHolder viewHolder, int position) {
                // The count is taken before the removal. If it was 3, the grid was full and had no
                // add cell. Example: with 3 images, removing one leaves 2, and the add cell is
                // appended and announced at index 2 (MAX_IMAGE_NUM - 1).
                int pictureSize = 0;//当前图片数量
                for (ImageBean imageBean : imageBeanList) {
                    if (!TextUtils.isEmpty(imageBean.url))
                        pictureSize++;
                }
                imageBeanList.remove(position);
                imageChooseAdapter.notifyItemRemoved(position);
                if (pictureSize == MAX_IMAGE_NUM) {
                    imageBeanList.add(new ImageBean());
                    imageChooseAdapter.notifyItemInserted(MAX_IMAGE_NUM - 1);
                }
            }
        });

        rvNetFaultWorkRespond.setAdapter(imageChooseAdapter);
    }

    @OnClick({R.id.back_network_fault_responding, R.id.rl_network_fault_type, R.id.rl_network_fault_areaName, R.id.rl_network_fault_campusName, R.id.rl_network_fault_buildingName, R.id.submit_network_faultwork_responding})
    public void onClick(View view) {
        // Reads every field before branching, for every click, including back. The cascade checks
        // and the submit branch then work from these snapshots.
        String fwSeName = tvNetworkFaultType.getText().toString();
        String fwTel = etNetworkFaultPhone.getText().toString();
        String fwCampusName = tvNetworkFaultXiaoquming.getText().toString();
        String fwAreaName = tvNetworkFaultQuyuming.getText().toString();
        String fwBuildingName = tvNetworkFaultLoudongming.getText().toString();
        String fwRoom = etNetworkFaultFangjianhao.getText().toString();
        String fwTitle = etNetworkFaultTitle.getText().toString();
        String fwDescription = etNetworkFaultDetails.getText().toString();

        switch (view.getId()) {
            case R.id.back_network_fault_responding:
                finish();
                break;

            case R.id.rl_network_fault_type:
                showLoadDialog();
                // Asks for the list of service entries for the type code held in fwStName. "E00"
                // in the result counts as success. Any other result is shown as a toast. The
                // loading dialog is closed in both cases.
                MyRetrofit.apiService.GetServiceEntry(App.ORG_NAME, fwStName)
                        .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                        .subscribe(new MySubscriber() {
                            @Override
                            public void complete(ResponseBean responseBean) {
                                if (responseBean.d.result.equals("E00")) {
                                    chooseDialog = new ChooseDialog(mActivity, responseBean.d.serviceEntryList, "请选择保障类型");
                                    chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                        @Override
                                        public void onItemClickListener(String string) {
                                            tvNetworkFaultType.setText(string);
                                        }
                                    });
                                    chooseDialog.show();
                                } else {
                                    T.showShort(mActivity, responseBean.d.result);
                                }
                                dismissLoadingDialog();
                            }
                        });
                break;
            // Campus is the top of the cascade. Picking a campus clears area, building and room,
            // because those depend on it.
            case R.id.rl_network_fault_campusName:
                showLoadDialog();
                MyRetrofit.apiService.GetCampus(App.ORG_NAME)
                        .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                        .subscribe(new MySubscriber() {
                            @Override
                            public void complete(ResponseBean responseBean) {
                                if (responseBean.d.result.equals("E00")) {
                                    chooseDialog = new ChooseDialog(mActivity, responseBean.d.campusList, "请选择校区名");
                                    chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                        @Override
                                        public void onItemClickListener(String string) {
                                            tvNetworkFaultXiaoquming.setText(string);
                                            tvNetworkFaultQuyuming.setText("");
                                            tvNetworkFaultLoudongming.setText("");
                                            etNetworkFaultFangjianhao.setText("");
                                        }
                                    });
                                    chooseDialog.show();
                                } else {
                                    T.showShort(mActivity, responseBean.d.result);
                                }
                                dismissLoadingDialog();
                            }
                        });
                break;
            case R.id.rl_network_fault_areaName:
                // Areas belong to a campus, so the request is refused until a campus has been
                // chosen. Picking an area clears building and room.
                if (TextUtils.isEmpty(fwCampusName)) {
                    T.showShort(mActivity, "请选择校区");
                } else {
                    showLoadDialog();
                    MyRetrofit.apiService.GetArea(App.ORG_NAME, fwCampusName)
                            .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                            .subscribe(new MySubscriber() {
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    if (responseBean.d.result.equals("E00")) {
                                        chooseDialog = new ChooseDialog(mActivity, responseBean.d.areaList, "请选择区域名");
                                        chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                            @Override
                                            public void onItemClickListener(String string) {
                                                tvNetworkFaultQuyuming.setText(string);
                                                tvNetworkFaultLoudongming.setText("");
                                                etNetworkFaultFangjianhao.setText("");
                                            }
                                        });
                                        chooseDialog.show();
                                    } else {
                                        T.showShort(mActivity, responseBean.d.result);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                }
                break;
            case R.id.rl_network_fault_buildingName:
                // Buildings are requested by campus and area together, so this needs an area, and
                // through the area cascade it also needs a campus. Picking a building clears only
                // the room.
                if (TextUtils.isEmpty(fwAreaName)) {
                    T.showShort(mActivity, "请选择区域");
                } else {
                    showLoadDialog();
                    MyRetrofit.apiService.GetBuilding(App.ORG_NAME, fwCampusName, fwAreaName)
                            .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                            .subscribe(new MySubscriber() {
                                @Override
                                public void complete(ResponseBean responseBean) {
                                    if (responseBean.d.result.equals("E00")) {
                                        chooseDialog = new ChooseDialog(mActivity, responseBean.d.buildingList, "请选择楼栋");
                                        chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                            @Override
                                            public void onItemClickListener(String string) {
                                                tvNetworkFaultLoudongming.setText(string);
                                                etNetworkFaultFangjianhao.setText("");
                                            }
                                        });
                                        chooseDialog.show();
                                    } else {
                                        T.showShort(mActivity, responseBean.d.result);
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                }
                break;
            case R.id.submit_network_faultwork_responding:
                // Checks the fields in form order and shows a message for the first empty one,
                // then stops without sending anything.
                if (TextUtils.isEmpty(fwSeName)) {
                    T.showShort(mActivity, "请选择保障类型");
                    return;
                }
                if (TextUtils.isEmpty(fwTel)) {
                    T.showShort(mActivity, "请填写电话");
                    return;
                }
                if (TextUtils.isEmpty(fwCampusName)) {
                    T.showShort(mActivity, "请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(fwAreaName)) {
                    T.showShort(mActivity, "请选择区域");
                    return;
                }
                if (TextUtils.isEmpty(fwBuildingName)) {
                    T.showShort(mActivity, "请选择楼栋");
                    return;
                }
                if (TextUtils.isEmpty(fwRoom)) {
                    T.showShort(mActivity, "请选择房间");
                    return;
                }
                if (TextUtils.isEmpty(fwTitle)) {
                    T.showShort(mActivity, "请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(fwDescription)) {
                    T.showShort(mActivity, "请填写故障详情");
                    return;
                }

                // Builds the request body as {"fw":{...}}. subObject stays reachable from
                // jsonObject, so fwUrls can be added to it later in onCompleted and then appear
                // when jsonObject is serialised.
                final JsonObject jsonObject = new JsonObject();
                final JsonObject subObject = new JsonObject();
                subObject.addProperty("fwId", mFaultWorkBean.fwId);
                subObject.addProperty("fwTitle", fwTitle);
                subObject.addProperty("fwStName", fwStName);
                subObject.addProperty("fwSeName", fwSeName);
                subObject.addProperty("fwDescription", fwDescription);
                String fwTypeName;
                // The user type is compared with one exact string. Any other value, including a
                // different spelling, is sent as the staff-housing type.
                if (App.userInfoBean.uUserTypeName.equals("普通学生")) {
                    fwTypeName = "1- 学生宿舍用户";
                } else {
                    fwTypeName = "2- 教职工宿舍用户";
                }
                subObject.addProperty("fwTypeName", fwTypeName);
                subObject.addProperty("fwLoginName", App.LOGIN_NAME);
                subObject.addProperty("fwUserName", App.userInfoBean.uUserName);
                subObject.addProperty("fwCampusName", fwCampusName);
                subObject.addProperty("fwAreaName", fwAreaName);
                subObject.addProperty("fwBuildingName", fwBuildingName);
                subObject.addProperty("fwRoom", fwRoom);
                subObject.addProperty("fwTel", fwTel);
                subObject.addProperty("fwOrgName", App.ORG_NAME);
                jsonObject.add("fw", subObject);

                // Holds only the newly picked local paths. Old server URLs are taken separately
                // with getOldImage and are not uploaded again.
                List<String> imagePathLIst = getImageList();

                //没有图片直接提交工单
                if (imagePathLIst.size() == 0 && getOldImage().size() == 0) {
                    // With no images at all, fwUrls is never added and the ticket goes straight to
                    // the edit-and-resubmit chain.
                    showLoadDialog();
                    ReApplyFaultWork(jsonObject.toString());
                    return;
                }

                showLoadDialog();
                // Old URLs go first, then uploaded URLs are added as they arrive. If there are old
                // images but no new paths, the empty stream completes at once and only the old
                // URLs are joined.
                final List<String> imageUrlList = new ArrayList<>();
                if (getOldImage().size() != 0) {
                    for (String image : getOldImage()) {
                        imageUrlList.add(image);
                    }
                }
                // flatMap uploads the new images concurrently, so the order of their URLs is not
                // guaranteed. A failed upload (non-E00) shows its result and is skipped, so its
                // image is left out of fwUrls.
                Observable.from(imagePathLIst).flatMap(new Func1<String, Observable<ResponseBean>>() {
                    @Override
                    public Observable<ResponseBean> call(String s) {
                        return MyRetrofit.apiService.CreateImageFromByte(PictureUtils.getServerImageBeanByPath(s, 1));
                    }
                }).compose(RxUtil.<ResponseBean>rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {
                        // The trailing comma is stripped by cutting one character. Example:
                        // "u1,u2," becomes "u1,u2". If there are no urls, fwUrls is sent as "".
                        StringBuilder stringBuilder = new StringBuilder();
                        if (imageUrlList.size() != 0) {
                            for (String s : imageUrlList) {
                                stringBuilder.append(s).append(",");
                            }
                        }
                        String imageUrlString = stringBuilder.toString();
                        if (imageUrlString.length() > 0)
                            imageUrlString = imageUrlString.substring(0, imageUrlString.length() - 1);
                        subObject.addProperty("fwUrls", imageUrlString);
                        ReApplyFaultWork(jsonObject.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error hides the loading dialog and shows a message; the edit
                        // request is not sent.
                        dismissLoadingDialog();
                        T.showShort(mActivity, "Error");
                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        // Only a successful upload adds its returned URL.
                        if (responseBean.d.result.equals("E00"))
                            imageUrlList.add(responseBean.d.url);
                        else
                            T.showShort(mActivity, responseBean.d.result);
                    }
                });
                break;
        }
    }

    /**
     * 打开相册选择器
     */
    private void openImageSelector(int count) {
        // The limit is the count passed in by the caller. The current new picks are passed as
        // already selected, so reopening the picker shows them ticked and the result replaces
        // them.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(count)
                .setSelected(imageListToStringList())//刷新是选中
                .build();
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Removes all non-old entries, which means the earlier picks and the add cell, and
                // then appends the new result. Example: one old image and two picks come to 1 + 2
                // = 3, so no add cell; one old image and one pick come to 2, so an add cell is
                // added.
                int size = resultList.size();
                List<ImageBean> imageChooseList = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    imageChooseList.add(new ImageBean(resultList.get(i).getPhotoPath()));
                }
                removeNewImageList();
                if ((getOldImage().size() + size) < MAX_IMAGE_NUM)
                    imageChooseList.add(new ImageBean());
                imageBeanList.addAll(imageChooseList);
                imageChooseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * Gives the URLs of entries that have a url and are not old, in list order. The picker uses
     * this list to mark them as selected.
     */
    private ArrayList<String> imageListToStringList() {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < imageBeanList.size(); i++) {
            if (!TextUtils.isEmpty(imageBeanList.get(i).url) && !imageBeanList.get(i).isOld)
                stringList.add(imageBeanList.get(i).url);
        }
        return stringList;
    }

    /**
     * Gives the local paths still to upload: entries that have a url and are not flagged old. The
     * null and empty checks return an empty list when imageBeanList was never created.
     */
    private List<String> getImageList() {
        List<String> stringList = new ArrayList<>();
        if (imageBeanList != null && imageBeanList.size() != 0) {
            for (ImageBean imageBean : imageBeanList) {
                if (!TextUtils.isEmpty(imageBean.url) && !imageBean.isOld)
                    stringList.add(imageBean.url);
            }
        }

        return stringList;
    }

    /**
     * Gives the server URLs that came with the ticket. Their count sets how many slots the picker
     * may fill and whether an add cell is needed.
     */
    private List<String> getOldImage() {
        List<String> stringList = new ArrayList<>();
        if (imageBeanList != null && imageBeanList.size() != 0) {
            for (ImageBean imageBean : imageBeanList) {
                if (!TextUtils.isEmpty(imageBean.url) && imageBean.isOld)
                    stringList.add(imageBean.url);
            }
        }
        return stringList;
    }

    private void removeNewImageList() {
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // visited.
        for (int i = imageBeanList.size() - 1; i >= 0; i--) {
            if (!imageBeanList.get(i).isOld)
                imageBeanList.remove(i);
        }
    }

    /**
     * Sends the edited ticket as a JSON body. The resubmit call runs only when the edit returns
     * "E00". The caller has already shown the loading dialog.
     */
    private void ReApplyFaultWork(String jsonString) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        MyRetrofit.apiService.EditFaultWork(requestBody)
                .flatMap(new Func1<ResponseMessageBean, Observable<ResponseMessageBean>>() {
                    @Override
                    public Observable<ResponseMessageBean> call(ResponseMessageBean responseMessageBean) {
                        // Any other edit result is wrapped in a new bean and passed down the
                        // stream, so the subscriber shows that code instead of resubmitting.
                        if (responseMessageBean.d.equals("E00")) {
                            return MyRetrofit.apiService.ReSubmitFaultWork(mFaultWorkBean.fwId);
                        } else {
                            return Observable.just(new ResponseMessageBean(responseMessageBean.d));
                        }
                    }
                })
                .compose(RxUtil.<ResponseMessageBean>rxSchedulerHelper())
                .subscribe(new MyMessageSubscribe() {
                    @Override
                    public void complete(ResponseMessageBean responseMessageBean) {
                        // The dialog is closed before the check, so it closes on success and on
                        // failure alike.
                        dismissLoadingDialog();
                        if (responseMessageBean.d.equals("E00")) {
                            // Posts the reload key so that other subscribers to the default bus
                            // can refresh their ticket data, then closes this screen.
                            EventBus.getDefault().post(EventBusKeys.LOAD_FAULT_WORK);
                            T.showShort(mActivity, "重新申请成功");
                            finish();
                        } else {
                            T.showShort(mActivity, responseMessageBean.d);
                        }
                    }
                });
    }

}
