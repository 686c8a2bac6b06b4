/*
 * Describes the circular endpoints as a Retrofit service: each method's annotation gives a path
 * relative to the base URL, and each call returns an Observable that decodes the reply into
 * BaseJson wrapping a typed payload. Lookups send @Query parameters, the enroll, lord and contact
 * calls send form fields, and the two publish calls post a caller-built JSON RequestBody with
 * explicit Content-Type and Accept headers. Three methods share circular/get/enrolls and differ
 * only in which parameters they send and which type they decode. Boxed Integer or String arguments
 * passed as null are left out of the request, while int arguments are always sent.
 */
package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Circular;
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll;
import com.lorvoto.txhui.mvp.model.entity.CircularsLord;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListCircular;
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll;
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnrollSignChild;
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole;
import com.lorvoto.txhui.mvp.model.entity.ListSignCircular;
import com.lorvoto.txhui.mvp.model.entity.MoneyShowEnroll;
import com.lorvoto.txhui.mvp.model.entity.SignChild;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 剧组
 */

public interface CircularApi {

    /**
     * 获取剧组角色
     */
    @GET("circular/get/roles")
    Observable<BaseJson<ListCircularRole>> getCircularRoles(@Query("circular_id") int circular_id);

    /**
     * 获取剧组的童星列表
     */
    @GET("circular/get/child_stars")
    Observable<BaseJson<SignChild>> getCircularChildStars(@Query("circular_id") int circular_id,
                                                          @Query("page_size") int page_size);

    /**
     * 获取报名过的剧组列表
     * @param circular_type 剧组类型
     */
    @GET("circular/enroll/get")
    Observable<BaseJson<ListSignCircular>> getSignedCirculars(@Query("circular_type") int circular_type,
                                                              @Query("page") int page,
                                                              @Query("page_size") int page_size);

    /**
     * 获取某个用户的剧组报名列表
     * @param circular_type 剧组类型
     */
    @GET("circular/get/enrolls")
    Observable<BaseJson<ListCircularEnroll>> getUserCircularEnrolls(@Query("user_id") int user_id,
                                                                    @Query("circular_type") int circular_type,
                                                                    @Query("page") int page,
                                                                    @Query("page_size") int page_size);

    /**
     * 自费报名剧组
     * @param intro 简单介绍一下自己
     */
    @FormUrlEncoded
    @POST("circular/enroll/self_pay")
    Observable<BaseJson<MoneyShowEnroll>> selfPayEnroll(@Field("circular_id") int circular_id,
                                                        @Field("circular_role_id") int circular_role_id,
                                                        @Field("child_star_id") int child_star_id,
                                                        @Field("intro") String intro);

    /**
     * 报名剧组
     * @param price 价格
     * @param intro 简单介绍一下自己
     */
    @FormUrlEncoded
    @POST("circular/enroll")
    Observable<BaseJson<CircularEnroll>> enrollCircular(@Field("circular_id") int circular_id,
                                                        @Field("circular_role_id") Integer circular_role_id,
                                                        @Field("child_star_id") int child_star_id,
                                                        @Field("price") Integer price,
                                                        @Field("intro") String intro);

    /**
     * 添加剧组负责人
     */
    @FormUrlEncoded
    @POST("circular_lord/add")
    Observable<BaseJson<CircularsLord>> addCircularLord(@Field("id_cover") int id_cover,
                                                        @Field("company_cover") Integer company_cover,
                                                        @Field("name") String name,
                                                        @Field("role") CharSequence role,
                                                        @Field("company") String company);

    /**
     * 获取报名剧组童星列表
     */
    @GET("circular/get/enrolls")
    Observable<BaseJson<ListCircularEnrollSignChild>> getCircularEnrollSignChildren(@Query("circular_role_id") Integer circular_role_id,
                                                                                    @Query("circular_id") int circular_id,
                                                                                    @Query("page") int page,
                                                                                    @Query("page_size") int page_size);

    /**
     * 获取剧组列表
     */
    @GET("circular/get")
    Observable<BaseJson<ListCircular>> getCirculars(@Query("user_id") Integer user_id,
                                                    @Query("status") Integer status,
                                                    @Query("type_id") Integer type_id,
                                                    @Query("page") int page,
                                                    @Query("page_size") int page_size);

    /**
     * 搜索剧组
     */
    @GET("circular/query")
    Observable<BaseJson<ListCircular>> queryCirculars(@Query("page") Integer page,
                                                      @Query("page_size") Integer page_size,
                                                      @Query("gender") Integer gender,
                                                      @Query("min_age") Integer min_age,
                                                      @Query("max_age") Integer max_age,
                                                      @Query("permission") Integer permission,
                                                      @Query("address") String address,
                                                      @Query("type_id") Integer type,
                                                      @Query("keyword") String keyword,
                                                      @Query("price") Integer price);

    /**
     * 发布剧组
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("circular/add")
    Observable<BaseJson<Circular>> addCircular(@Body RequestBody body);

    /**
     * Posts a single circular_enroll_id form field to circular/contact and decodes the reply as
     * BaseJson of Empty, so a subscriber learns only what the wrapper itself carries and gets no
     * payload. The id is a primitive int, so it is always written to the form body, and an id of 0
     * goes out as 0 rather than being left out. The same field name is also sent, together with
     * status and user_id, by NoticeApi.deleteNotices.
     */
    @FormUrlEncoded
    @POST("circular/contact")
    Observable<BaseJson<Empty>> contactCircularEnroll(@Field("circular_enroll_id") int circular_enroll_id);

    /**
     * 获取某个用户在某个剧组的报名列表
     */
    @GET("circular/get/enrolls")
    Observable<BaseJson<ListCircularEnroll>> getUserCircularEnrollsByCircular(@Query("user_id") int user_id,
                                                                              @Query("circular_id") int circular_id);

    /**
     * 自费发布剧组
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("circular/add/self_pay")
    Observable<BaseJson<Circular>> addSelfPayCircular(@Body RequestBody body);

}
