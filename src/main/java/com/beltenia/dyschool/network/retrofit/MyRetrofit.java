/*
 * Holds the two Retrofit service proxies in static fields shared by the whole app. initApi
 * rebuilds apiService from App.HOST_URL every time it is called, so it must run after HOST_URL is
 * set and again if it changes. initGetOrgUrlApi builds the directory service only once, against a
 * fixed host. Both use Gson for bodies, RxJava Observables for results, and a fresh client from
 * getOkHttpClient.
 */
package com.beltenia.dyschool.network.retrofit;

import com.beltenia.dyschool.base.App;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class MyRetrofit {
    public static ApiService apiService;   //webservice实体api
    public static GetOrgUrlService getOrgUrlService;   //获取webservice地址


    public static void initApi() {
        apiService = new Retrofit.Builder()
                .baseUrl(App.HOST_URL)// 设置服务器路径
                .addConverterFactory(GsonConverterFactory.create()) // 添加转化库，默认是GSon
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // 添加回调库，采用RxJava
                .client(getOkHttpClient()).build().create(ApiService.class);
    }

    public static void initGetOrgUrlApi(){
        // Only the first call builds the service; later calls keep the existing instance. The
        // trailing slash on the base URL lets relative paths such as GetServiceUrl resolve under
        // JsonService.svc.
        if (getOrgUrlService==null)
            getOrgUrlService = new Retrofit.Builder()
                    .baseUrl("https://orgservice.example:443/JsonService.svc/")// 设置服务器路径
                    .addConverterFactory(GsonConverterFactory.create()) // 添加转化库，默认是GSon
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // 添加回调库，采用RxJava
                    .client(getOkHttpClient()).build().create(GetOrgUrlService.class);
    }

    /**
     * 构建OkHttpClient
     */
    private static OkHttpClient getOkHttpClient() {
        // Each call creates a separate client with CommonInterceptor added as an application
        // interceptor and 20-second read, write and connect timeouts.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.interceptors().add(new CommonInterceptor());
        okHttpClient.setReadTimeout(20,TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(20,TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(20,TimeUnit.SECONDS);
        return okHttpClient;
    }
}
