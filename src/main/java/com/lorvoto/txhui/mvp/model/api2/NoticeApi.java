package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListNotice;
import com.lorvoto.txhui.mvp.model.entity.MainNotice;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 通知
 */

public interface NoticeApi {

    /**
     * 获取通知数量
     */
    @GET("notice/counts")
    Observable<BaseJson<MainNotice>> getNoticeCounts();

    /**
     * 标记为已读
     * @param notices_id [ids]
     */
    @FormUrlEncoded
    @PUT("notice/mark")
    Observable<BaseJson<Empty>> markNotices(@Field("type") int type,
                                            @Field("notices_id[]") ArrayList<Integer> notices_id);

    /**
     * 获取列表
     */
    @GET("notice/get")
    Observable<BaseJson<ListNotice>> getNotices(@Query("type") int type,
                                                @Query("page") int page,
                                                @Query("page_size") int page_size);

    /**
     * 回复联系申请 (同意 1 / 拒绝 0): 报名 circular_enroll_id, 申请人 user_id
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "notice/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteNotices(@Field("status") int status,
                                            @Field("user_id") int user_id,
                                            @Field("circular_enroll_id") int circular_enroll_id);

}
