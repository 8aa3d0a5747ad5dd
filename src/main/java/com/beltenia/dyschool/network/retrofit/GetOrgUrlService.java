/*
 * Endpoints on the fixed directory host set in MyRetrofit.initGetOrgUrlApi. They list
 * organizations by type and look up one organization's service URL.
 */
package com.beltenia.dyschool.network.retrofit;

import com.beltenia.dyschool.bean.response.ResponseBean;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface GetOrgUrlService {

    /**
     * 获取各个组织的服务器路径
     */
    @GET("GetAppOrganization")
    Observable<ResponseBean> GetAppOrganization(
            @Query("type") String type);

    @GET("GetServiceUrl")
    Observable<ResponseBean> GetServiceUrl(
            @Query("org") String org);

}
