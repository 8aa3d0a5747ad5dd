/*
 * Sets up process-wide state when the application process starts. onCreate initialises push
 * messaging, prepares the Retrofit API that looks up an organisation's URL, loads saved login
 * values into static fields, and then configures the image picker. The public static fields act as
 * global state that any class can read. Only tintHeight, HOST_URL, ORG_NAME and LOGIN_NAME are
 * filled here; the other fields keep their defaults until code outside this class assigns them.
 */
package com.beltenia.dyschool.base;

import android.app.Application;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.AccountBean;
import com.beltenia.dyschool.bean.UserInfoBean;
import com.beltenia.dyschool.constant.key.ShareKeys;
import com.beltenia.dyschool.customview.imageChoose.GlideImageLoader;
import com.beltenia.dyschool.network.retrofit.MyRetrofit;
import com.beltenia.dyschool.util.SharedPrefsUtil;
import com.beltenia.dyschool.util.Utils;

public class App extends Application{

    /**
     * Status bar height from Utils.getStatusBarHeight, set in initData; it reads 0 until onCreate
     * has run.
     */
    public static int tintHeight;

    /**
     * Never assigned in this class, so it stays null until other code sets it.
     */
    public static String cId;

    //用户账户信息
    public static AccountBean accountBean;

    //用户信息
    public static UserInfoBean userInfoBean;

    //登录mac
    public static String MAC;

    //登录地址
    public static String HOST_URL;
    //登录端口
    public static String PORT;

    //学校名称
    public static String ORG_NAME;

    //登录人员姓名
    public static String LOGIN_NAME;


    @Override
    public void onCreate() {
        super.onCreate();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // This runs before initData, so HOST_URL and the other saved values are not loaded yet at
        // this point.
        MyRetrofit.initGetOrgUrlApi();

        initData();

        //图片选择
        initImageSelector();
    }

    private void initData() {
        tintHeight = Utils.getStatusBarHeight(getApplicationContext());

        // Each value is read with an empty string passed as the default. This covers a first
        // launch, when nothing has been saved.
        HOST_URL = SharedPrefsUtil.getValue(this, ShareKeys.HOST_URL, "");
        if (!HOST_URL.isEmpty()) MyRetrofit.initApi();
        ORG_NAME = SharedPrefsUtil.getValue(this, ShareKeys.ORG_NAME, "");
        LOGIN_NAME = SharedPrefsUtil.getValue(this, ShareKeys.LOGIN_NAME, "");
    }


    //图片选择
    private void initImageSelector() {
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.blue_deep))
                .setCheckSelectedColor(getResources().getColor(R.color.blue_deep))
                .setFabNornalColor(getResources().getColor(R.color.blue_deep))
                .setFabPressedColor(getResources().getColor(R.color.blue_deep))
                .build();

        //配置功能
        FunctionConfig functionConfig  = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();

        //配置imageloader
        ImageLoader imageloader = new GlideImageLoader();

        // The theme, function options and Glide-based loader must all be built before they are
        // combined into one configuration here.
        CoreConfig coreConfig  = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();

        // Registering here puts the picker configuration in place before any activity can open the
        // picker.
        GalleryFinal.init(coreConfig);
    }

}
