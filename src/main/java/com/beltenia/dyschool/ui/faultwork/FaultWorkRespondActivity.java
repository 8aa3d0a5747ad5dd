/*
 * Runs a fault-report form for either the campus network or the property/logistics service, chosen
 * by an int extra. onCreate binds the views, and initView fills the form from the logged-in user's
 * App.userInfoBean and sets up a three-slot image grid. onClick then drives everything else: it
 * loads fault types, campuses, areas and buildings into a ChooseDialog, with each level clearing
 * the levels below it. On submit it checks the fields, builds a JSON object nested under "fw",
 * uploads any chosen pictures, adds their URLs and posts the fault work. After a successful post
 * it broadcasts a reload event and closes.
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

public class FaultWorkRespondActivity extends BaseActivity {
    /**
     * Values for the IntentKeys.FAULT_TYPE extra; initView treats 1 as network and any other
     * non-zero value as logistics.
     */
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_LOGISTIC =2;
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int MAX_IMAGE_NUM = 3;
    /**
     * Holds the display name only briefly in initView, then the prefixed service-type name used
     * for the type lookup and the "fwStName" field on submit.
     */
    private String fwStName;
    private ChooseDialog chooseDialog;
    private ImageChooseAdapter imageChooseAdapter;
    /**
     * Backs the image grid: filled entries carry a photo path in url, and at most one entry with
     * an empty url serves as the "add" slot at the end.
     */
    private List<ImageBean> imageBeanList;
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
    @Bind(R.id.tv_faultwork_title)
    TextView tvFaultworkTitle;

    /**
     * The only entry point shown; it puts the chosen type in the intent, so callers should pass
     * TYPE_NETWORK or TYPE_LOGISTIC.
     */
    public static final void startActivity(Context context, int type) {
        Intent intent = new Intent(context, FaultWorkRespondActivity.class);
        intent.putExtra(IntentKeys.FAULT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_net_falutwork_respond);
        // Binding has to happen before initView, because initView writes into the bound views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // A missing extra yields 0, which initView takes as "no type".
        int type = getIntent().getIntExtra(IntentKeys.FAULT_TYPE,0);
        // With no type the method stops here, leaving the title, the prefilled fields, fwStName
        // and the image grid unset.
        if(type==0){
            return ;
        }
        if(type==TYPE_NETWORK){
            fwStName="校园网自助报障";
        }else {
            fwStName="物业后勤自助报障";
        }
        // The title shows the name without the prefix; the prefixed form replaces it right after.
        tvFaultworkTitle.setText(fwStName);
        // The service type name sent to the server carries a prefix
        if(type==TYPE_NETWORK){
            fwStName="X-校园网自助报障";
        }else {
            fwStName="Y-物业后勤自助报障";
        }
        // Prefills the reporter and location fields from the global user info, which must already
        // be loaded when this screen opens.
        tvNetworkFaultShenbaoren.setText(App.userInfoBean.uUserName);
        etNetworkFaultPhone.setText(App.userInfoBean.uTel);
        tvNetworkFaultXiaoquming.setText(App.userInfoBean.uCampusName);
        tvNetworkFaultQuyuming.setText(App.userInfoBean.uAreaName);
        tvNetworkFaultLoudongming.setText(App.userInfoBean.uBuildingName);
        etNetworkFaultFangjianhao.setText(App.userInfoBean.uRoom);
        imageBeanList=new ArrayList<>();
        // The list starts with one empty ImageBean, the "add" slot that opens the gallery when
        // tapped.
        imageBeanList.add(new ImageBean());
        // Three columns match MAX_IMAGE_NUM, so a full set of pictures fills exactly one row.
        rvNetFaultWorkRespond.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvNetFaultWorkRespond.setAdapter(imageChooseAdapter);
        // The adapter wraps the same list object, so later edits to imageBeanList show up once the
        // adapter is notified.
        imageChooseAdapter = new ImageChooseAdapter(imageBeanList);
        imageChooseAdapter.setOnChooseImage(new ImageChooseAdapter.onChooseImage() {
            @Override
            public void chooseImage(BaseViewHolder baseViewHolder, ImageBean imageBean) {
                // An empty url marks the add slot; tapping it opens the gallery, while tapping a
                // picture opens a preview at that position.
                if(TextUtils.isEmpty(imageBean.url)){
                    openImageSelector();
                }else {
                    ImagesPreViewActivity.startActivity(mActivity, new ImageLisBean(imageChooseAdapter.getData()), baseViewHolder.getLayoutPosition());
                }
            }

            @Override
            public void deleteImage(BaseViewHolder baseViewHolder, int position) {
                // Counts the filled entries before removing anything, to tell whether the grid was
                // full and therefore had no add slot.
                int i=0;
                for(ImageBean imageBean:imageBeanList){
                    if(!TextUtils.isEmpty(imageBean.url)){
                        i++;
                    }
                }
                imageBeanList.remove(position);
                imageChooseAdapter.notifyItemRemoved(position);
                // The list was full, so bring back the empty "add" slot
                if(i==MAX_IMAGE_NUM){
                    imageBeanList.add(new ImageBean());
                    imageChooseAdapter.notifyItemInserted(MAX_IMAGE_NUM-1);
                }
            }
        });
        // The grid gets its adapter here, once the adapter exists and its callbacks are set.
        rvNetFaultWorkRespond.setAdapter(imageChooseAdapter);
    }

    @OnClick({R.id.back_network_fault_responding, R.id.rl_network_fault_type, R.id.rl_network_fault_campusName, R.id.rl_network_fault_areaName, R.id.rl_network_fault_buildingName, R.id.submit_network_faultwork_responding})
    public void onClick(View view) {
        // Every field is read on each click, so the submit branch and the area and building
        // lookups always see the current text.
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
                // Fault types are fetched for the prefixed service-type name set in initView.
                MyRetrofit.apiService.GetServiceEntry(App.ORG_NAME,fwStName).
                        compose(RxUtil.<ResponseBean>rxSchedulerHelper()).
                        subscribe(new MySubscriber() {
                            @Override
                            public void complete(ResponseBean responseBean) {
                                // "E00" is the success code checked throughout; any other result
                                // string is shown to the user as a toast.
                                if (responseBean.d.result.equals("E00")) {
                                    chooseDialog = new ChooseDialog(mActivity, responseBean.d.serviceEntryList, "请选择报障类型");
                                    chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                        @Override
                                        public void onItemClickListener(String str) {
                                            tvNetworkFaultType.setText(str);
                                        }
                                    });
                                    chooseDialog.show();
                                } else {
                                    T.showShort(mActivity,responseBean.d.result);
                                }
                                // The loading dialog is closed on both the success and the failure
                                // result.
                                dismissLoadingDialog();
                            }
                        });
                break;
            case R.id.rl_network_fault_campusName:
                showLoadDialog();
                MyRetrofit.apiService.GetCampus(App.ORG_NAME).
                        compose(RxUtil.<ResponseBean>rxSchedulerHelper()).subscribe(new MySubscriber() {
                    @Override
                    public void complete(ResponseBean responseBean) {
                        if (responseBean.d.result.equals("E00")) {
                            chooseDialog = new ChooseDialog(mActivity, responseBean.d.campusList, "请选择校区名");
                            chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                @Override
                                public void onItemClickListener(String str) {
                                    // Picking a campus clears area, building and room, because
                                    // those depend on the campus.
                                    tvNetworkFaultXiaoquming.setText(str);
                                    tvNetworkFaultQuyuming.setText("");
                                    tvNetworkFaultLoudongming.setText("");
                                    etNetworkFaultFangjianhao.setText("");
                                }
                            });
                            chooseDialog.show();
                        } else {
                            T.showShort(mActivity,responseBean.d.result);
                        }
                        dismissLoadingDialog();
                    }
                });
                break;
            case R.id.rl_network_fault_areaName:
                // Areas can only be loaded once a campus is chosen; otherwise a toast asks for one
                // and no request is sent.
                if (!TextUtils.isEmpty(fwCampusName)) {
                    showLoadDialog();
                    MyRetrofit.apiService.GetArea(App.ORG_NAME,fwCampusName).
                            compose(RxUtil.<ResponseBean>rxSchedulerHelper()).subscribe(new MySubscriber() {
                        @Override
                        public void complete(ResponseBean responseBean) {
                            if (responseBean.d.result.equals("E00")) {
                                chooseDialog = new ChooseDialog(mActivity, responseBean.d.areaList, "请选择区域名");
                                chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                    @Override
                                    public void onItemClickListener(String str) {
                                        // Picking an area clears building and room, which depend
                                        // on it.
                                        tvNetworkFaultQuyuming.setText(str);
                                        tvNetworkFaultLoudongming.setText("");
                                        etNetworkFaultFangjianhao.setText("");
                                    }
                                });
                                chooseDialog.show();
                            } else {
                                T.showShort(mActivity,responseBean.d.result);
                            }
                            dismissLoadingDialog();
                        }
                    });
                }else{
                    T.showShort(mActivity,"请选择校区");
                }
                break;
            case R.id.rl_network_fault_buildingName:
                // Buildings need both the campus and the area; only the area is checked here
                // because an area can only be set after a campus.
                if (!TextUtils.isEmpty(fwAreaName)) {
                    showLoadDialog();
                    MyRetrofit.apiService.GetBuilding(App.ORG_NAME, fwCampusName, fwAreaName).
                            compose(RxUtil.<ResponseBean>rxSchedulerHelper()).subscribe(new MySubscriber() {
                        @Override
                        public void complete(ResponseBean responseBean) {
                            if (responseBean.d.result.equals("E00")) {
                                chooseDialog = new ChooseDialog(mActivity, responseBean.d.buildingList, "请选择楼栋");
                                chooseDialog.setOnItemCLickListener(new ChooseDialog.OnItemCLickListener() {
                                    @Override
                                    public void onItemClickListener(String str) {
                                        tvNetworkFaultLoudongming.setText(str);
                                        etNetworkFaultFangjianhao.setText("");
                                    }
                                });
                                chooseDialog.show();
                            } else {
                                T.showShort(mActivity,responseBean.d.result);
                            }
                            dismissLoadingDialog();
                        }
                    });
                }else{
                    T.showShort(mActivity,"请选择区域");
                }
                break;
            case R.id.submit_network_faultwork_responding:
                // The checks run in form order, and only the first empty field gets a toast before
                // the method returns.
                if (TextUtils.isEmpty(fwSeName)) {
                    T.showShort(mActivity,"请选择保障类型");
                    return;
                }
                if (TextUtils.isEmpty(fwTel)) {
                    T.showShort(mActivity,"请填写电话");
                    return;
                }
                if (TextUtils.isEmpty(fwCampusName)) {
                    T.showShort(mActivity,"请选择校区");
                    return;
                }
                if (TextUtils.isEmpty(fwAreaName)) {
                    T.showShort(mActivity,"请选择区域");
                    return;
                }
                if (TextUtils.isEmpty(fwBuildingName)) {
                    T.showShort(mActivity,"请选择楼栋");
                    return;
                }
                if (TextUtils.isEmpty(fwRoom)) {
                    T.showShort(mActivity,"请选择房间");
                    return;
                }
                if (TextUtils.isEmpty(fwTitle)) {
                    T.showShort(mActivity,"请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(fwDescription)) {
                    T.showShort(mActivity,"请填写故障详情");
                    return;
                }
                final JsonObject jsonObject = new JsonObject();
                final JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("fwTitle", fwTitle);
                // The prefixed service-type name from initView is what gets sent here, not the
                // title text.
                jsonObject1.addProperty("fwStName", fwStName);
                jsonObject1.addProperty("fwSeName", fwSeName);
                jsonObject1.addProperty("fwDescription", fwDescription);
                String fwTypeName="";
                // Users whose type name matches the student value are sent as student-dormitory
                // users; every other type is sent as staff-dormitory.
                if(App.userInfoBean.uUserTypeName.equals("普通学生")){
                    fwTypeName="1- 学生宿舍用户";
                }else {
                    fwTypeName="2- 教职工宿舍用户";
                }
                jsonObject1.addProperty("fwTypeName", fwTypeName);
                jsonObject1.addProperty("fwLoginName", App.LOGIN_NAME);
                jsonObject1.addProperty("fwUserName", App.userInfoBean.uUserName);
                jsonObject1.addProperty("fwCampusName", fwCampusName);
                jsonObject1.addProperty("fwAreaName", fwAreaName);
                jsonObject1.addProperty("fwBuildingName", fwBuildingName);
                jsonObject1.addProperty("fwRoom", fwRoom);
                jsonObject1.addProperty("fwTel", fwTel);
                jsonObject1.addProperty("fwOrgName", App.ORG_NAME);
                // The server receives {"fw": {...}}; jsonObject1 stays reachable through
                // jsonObject, so adding "fwUrls" to it later still reaches the request.
                jsonObject.add("fw", jsonObject1);
                List<String> imageList = getImageList();
                // With no pictures the form is posted at once and no "fwUrls" field is added.
                if(imageList.size()==0){
                    addFaultWork(jsonObject.toString());
                    return;
                }
                final List<String> imageUrlList=new ArrayList<>();
                showLoadDialog();
                // Upload every picture first, then submit with the comma-separated urls
                Observable.from(imageList).flatMap(new Func1<String, Observable<ResponseBean>>() {
                    @Override
                    public Observable<ResponseBean> call(String imageString) {
                        return MyRetrofit.apiService.CreateImageFromByte(PictureUtils.getServerImageBeanByPath(imageString, 1));
                    }
                }).compose(RxUtil.<ResponseBean>rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {
                        // Runs once after every upload has responded, then joins the collected
                        // URLs with commas.
                        StringBuilder stringBuilder=new StringBuilder();
                        if(imageUrlList.size()!=0){
                            for (String url:imageUrlList){
                                stringBuilder.append(url);
                                stringBuilder.append(",");
                            }
                        }
                        String str=stringBuilder.toString();
                        // Example: "u1,u2," loses its last character and becomes "u1,u2"; with no
                        // URLs the string stays empty.
                        if(str.length()>0){
                            str=str.substring(0,str.length()-1);
                        }
                        // The loading dialog stays open here; addFaultWork closes it when the post
                        // returns.
                        jsonObject1.addProperty("fwUrls",str);
                        addFaultWork(jsonObject.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload stops the whole stream, so the form is not posted at
                        // all.
                        dismissLoadingDialog();
                        e.printStackTrace();
                        T.showShort(mActivity,"Error");
                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        // An upload with a non-success result only shows its code; its URL is left
                        // out and the remaining uploads and the post still go ahead.
                        if (responseBean.d.result.equals("E00")) {
                            imageUrlList.add(responseBean.d.url);
                        } else {
                            T.showShort(mActivity,responseBean.d.result);
                        }
                    }
                });
                break;
        }
    }

    private void openImageSelector() {
        FunctionConfig functionConfig = new FunctionConfig.Builder().
                setMutiSelectMaxSize(MAX_IMAGE_NUM).setSelected(imageListToStringList(imageBeanList)).build();
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                int size = resultList.size();
                // The gallery result replaces the whole list instead of being appended to it.
                imageBeanList.clear();
                for (int i = 0; i < resultList.size(); i++) {
                    imageBeanList.add(new ImageBean(resultList.get(i).getPhotoPath()));
                }
                // Example: choosing 2 photos gives [p1,p2,empty]; choosing 3 gives [p1,p2,p3] with
                // no add slot.
                if (size < MAX_IMAGE_NUM) {
                    imageBeanList.add(new ImageBean());
                }
                imageChooseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Copies each entry's url in order, the add slot's empty url included.
     */
    private ArrayList<String> imageListToStringList(List<ImageBean> imageBeanList) {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < imageBeanList.size(); i++) {
            stringList.add(imageBeanList.get(i).url);
        }
        return stringList;
    }

    /**
     * Returns only the filled paths, skipping the add slot, and an empty list when imageBeanList
     * was never created or is empty.
     */
    private List<String> getImageList() {
        List<String> stringList = new ArrayList<>();
        if (imageBeanList == null || imageBeanList.size() == 0) {
            return stringList;
        }
        for (ImageBean imageBean : imageBeanList) {
            if (!TextUtils.isEmpty(imageBean.url)) {
                stringList.add(imageBean.url);
            }
        }
        return stringList;
    }

    private void addFaultWork(String json) {
        // The JSON text is sent as a raw UTF-8 request body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        MyRetrofit.apiService.AddFaultWork(body).compose(RxUtil.<ResponseMessageBean>rxSchedulerHelper()).subscribe(new MyMessageSubscribe() {
            @Override
            public void complete(ResponseMessageBean responseMessageBean) {
                dismissLoadingDialog();
                // Here the whole d value is the result code, unlike ResponseBean, where the code
                // sits in d.result.
                if (responseMessageBean.d.equals("E00")) {
                    // Posts LOAD_FAULT_WORK so EventBus subscribers can reload their fault lists
                    // before this screen closes.
                    EventBus.getDefault().post(EventBusKeys.LOAD_FAULT_WORK);
                    T.showShort(mActivity,"报障成功");
                    finish();
                } else {
                    T.showShort(mActivity,responseMessageBean.d);
                }
            }
        });
    }

}
