package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.mvp.model.entity.Activity;
import com.lorvoto.txhui.mvp.model.entity.ActivityIndex;
import com.lorvoto.txhui.mvp.model.entity.ActivityOrderEnroll;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListActivity;
import com.lorvoto.txhui.mvp.model.entity.ListActivityEnroll;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动
 */

public interface ActivityApi {

    /**
     * 获取活动报名列表
     * @param page 页码
     * @param page_size 分页数量
     */
    @GET("activity/enrolls")
    Observable<BaseJson<ListActivityEnroll>> getActivityEnrolls(@Query("activity_id") Integer activity_id,
                                                                @Query("activity_fee_id") Integer activity_fee_id,
                                                                @Query("status") Integer status,
                                                                @Query("page") int page,
                                                                @Query("page_size") int page_size);

    /**
     * 获取活动首页
     * @param address 地址
     */
    @GET("activity/index")
    Observable<BaseJson<ActivityIndex>> getActivityIndex(@Query("address") String address);

    /**
     * 搜索活动
     * @param keyword 关键词
     * @param page 页码
     * @param page_size 分页数量
     * @param address 地址
     */
    @GET("activity/query")
    Observable<BaseJson<ListActivity>> queryActivities(@Query("keyword") String keyword,
                                                       @Query("date") Integer date,
                                                       @Query("type_id") Integer type_id,
                                                       @Query("permission") Integer permission,
                                                       @Query("page") Integer page,
                                                       @Query("page_size") Integer page_size,
                                                       @Query("price") Integer price,
                                                       @Query("classify") Integer classify,
                                                       @Query("address") String address);

    /**
     * 获取活动列表
     */
    @GET("activity/get")
    Observable<BaseJson<ListActivity>> getActivities(@Query("user_id") int user_id,
                                                     @Query("page") int page,
                                                     @Query("page_size") int page_size);

    /**
     * 发布活动
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("activity/add")
    Observable<BaseJson<Activity>> addActivity(@Body RequestBody body);

    /**
     * 报名活动
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("activity/enroll")
    Observable<BaseJson<ActivityOrderEnroll>> enrollActivity(@Body RequestBody body);

}
