/*
 * Declares the app's web service endpoints for Retrofit. Each method maps to a path relative to
 * the base URL that MyRetrofit.initApi sets, and returns an RxJava Observable that makes the
 * request when subscribed. GET methods send their arguments as query parameters. POST methods send
 * a bean serialized to JSON by the Gson converter, or a raw OkHttp RequestBody. Status-style calls
 * return ResponseMessageBean and data lookups mostly return ResponseBean.
 */
package com.beltenia.dyschool.network.retrofit;

import com.beltenia.dyschool.bean.request.ChangePasswordBean;
import com.beltenia.dyschool.bean.request.ChangeRJPasswordBean;
import com.beltenia.dyschool.bean.request.ServerImageBean;
import com.beltenia.dyschool.bean.request.VisitRequestBean;
import com.beltenia.dyschool.bean.response.ResponseBean;
import com.beltenia.dyschool.bean.response.ResponseMessageBean;
import com.squareup.okhttp.RequestBody;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit声明式接口
 */

public interface ApiService {

    /**
     * Credentials go as query parameters, and the result is a ResponseMessageBean rather than a
     * ResponseBean.
     */
    @GET("UserLogin")
    Observable<ResponseMessageBean> UserLogin(
            @Query("orgName") String orgName,
            @Query("loginName") String loginName,
            @Query("pwd") String pwd);

    @GET("GetAccount")
    Observable<ResponseBean> GetAccount(
            @Query("orgName") String orgName,
            @Query("loginName") String loginName);

    @GET("GetPictureList")
    Observable<ResponseBean> GetPictureList(
            @Query("orgName") String orgName);

    /**
     * pageIndex and pageSize are passed through unchanged; this interface does not define whether
     * indexing starts at 0 or 1.
     */
    @GET("GetArticleList")
    Observable<ResponseBean> GetArticleList(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("type") String type,
            @Query("orgName") String orgName);

    @GET("GetArticle")
    Observable<ResponseBean> GetArticle(
            @Query("aId") String aId);

    /**
     * Uses the query key "org" rather than the "orgName" used by the other endpoints.
     */
    @GET("GetServiceParameterList")
    Observable<ResponseBean> GetServiceParameterList(
            @Query("org") String org,
            @Query("paraName") String paraName);

    @GET("GetServiceType")
    Observable<ResponseBean> GetServiceType(
            @Query("orgName") String orgName);

    @GET("GetServiceEntry")
    Observable<ResponseBean> GetServiceEntry(
            @Query("orgName") String orgName,
            @Query("stName") String stName);

    @GET("GetPackageList")
    Observable<ResponseBean> GetPackageList(
            @Query("orgName") String orgName);


    /**
     * flagChild is sent as the text "true" or "false". cId is the same catalog id returned by
     * GetRootCatalog and GetChildCatalogList.
     */
    @GET("GetKnowledgeList")
    Observable<ResponseBean> GetKnowledgeList(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("cId") String cId,
            @Query("flagChild") boolean flagChild,
            @Query("search") String search);

    /**
     * ServerImageBean is turned into a JSON body by the Gson converter.
     */
    @POST("CreateImageFromByte")
    Observable<ResponseBean> CreateImageFromByte(
            @Body ServerImageBean serverImageBean);

    /**
     * A RequestBody is sent as built by the caller, including its content type, without going
     * through Gson. The same applies to EditFaultWork, EditUser and ApplyNetwork.
     */
    @POST("AddFaultWork")
    Observable<ResponseMessageBean> AddFaultWork(
            @Body RequestBody body);

    @POST("EditFaultWork")
    Observable<ResponseMessageBean> EditFaultWork(
            @Body RequestBody body);

    @POST("EditUser")
    Observable<ResponseMessageBean> EditUser(
            @Body RequestBody body);


    @POST("ApplyNetwork")
    Observable<ResponseMessageBean> ApplyNetwork(
            @Body RequestBody body);


    /**
     * type is an int filter sent alongside the paging and user identifiers.
     */
    @GET("GetFaultWorkList")
    Observable<ResponseBean> GetFaultWorkList(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("orgName") String orgName,
            @Query("loginName") String loginName,
            @Query("type") int type);


    @GET("GetFaultWork")
    Observable<ResponseBean> GetFaultWork(
            @Query("fwId") String fwId);


    /**
     * Takes the same fwId key as GetFaultWork and returns only a message result.
     */
    @GET("ReSubmitFaultWork")
    Observable<ResponseMessageBean> ReSubmitFaultWork(
            @Query("fwId") String fwId);


    @GET("DeleteFaultWork")
    Observable<ResponseMessageBean> DeleteFaultWork(
            @Query("fwId") String fwId);


    @GET("GetFaultWorkRecordList")
    Observable<ResponseBean> GetFaultWorkRecordList(
            @Query("fwId") String fwId);


    @GET("GetKnowledge")
    Observable<ResponseBean> GetKnowledge(
            @Query("kId") String kId);


    @POST("AddVisit")
    Observable<ResponseMessageBean> AddVisit(
            @Body VisitRequestBean visitRequestBean);


    @GET("GetUserInfo")
    Observable<ResponseBean> GetUserInfo(
            @Query("orgName") String orgName,
            @Query("loginName") String loginName);

    /**
     * Location lookups form a chain in which each level needs the names of the levels above it:
     * campus, then area, then building, then room.
     */
    @GET("GetCampus")
    Observable<ResponseBean> GetCampus(
            @Query("orgName") String orgName);

    @GET("GetArea")
    Observable<ResponseBean> GetArea(
            @Query("orgName") String orgName,
            @Query("campusName") String campusName);

    @GET("GetBuilding")
    Observable<ResponseBean> GetBuilding(
            @Query("orgName") String orgName,
            @Query("campusName") String campusName,
            @Query("areaName") String areaName);


    @GET("GetRoom")
    Observable<ResponseBean> GetRoom(
            @Query("orgName") String orgName,
            @Query("campusName") String campusName,
            @Query("areaName") String areaName,
            @Query("buildingName") String buildingName);


    /**
     * The root catalog is looked up by organization, and children are looked up by the cId of
     * their parent.
     */
    @GET("GetRootCatalog")
    Observable<ResponseBean> GetRootCatalog(
            @Query("orgName") String orgName);


    @GET("GetChildCatalogList")
    Observable<ResponseBean> GetChildCatalogList(
            @Query("cId") String cId);

    @GET("GetVisit")
    Observable<ResponseBean> GetVisit(
            @Query("vId") String vId);

    @GET("GetNotice")
    Observable<ResponseBean> GetNotice(
            @Query("nId") String nId);

    @GET("GetNoticeList")
    Observable<ResponseBean> GetNoticeList(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("orgName") String orgName);


    /**
     * Questions and options are both fetched by the same vqId.
     */
    @GET("GetVisitQuestionnaireForVisit")
    Observable<ResponseBean> GetVisitQuestionnaireForVisit(
            @Query("orgName") String orgName,
            @Query("type") int type);

    @GET("GetVqQuestionList")
    Observable<ResponseBean> GetVqQuestionList(
            @Query("vqId") String vqId);


    @GET("GetVqQOptionList")
    Observable<ResponseBean> GetVqQOptionList(
            @Query("vqId") String vqId);


    /**
     * Two separate password endpoints, each with its own request bean.
     */
    @POST("EditUserPassword")
    Observable<ResponseMessageBean> EditUserPassword(
            @Body ChangePasswordBean changePasswordBean);

    @POST("ModifyPassword")
    Observable<ResponseMessageBean> ModifyPassword(
            @Body ChangeRJPasswordBean changePasswordBean);
}
