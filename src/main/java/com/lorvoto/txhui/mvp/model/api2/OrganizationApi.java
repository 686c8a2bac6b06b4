package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListOrganizantion;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 机构
 */
public interface OrganizationApi {

    /**
     * 获取列表
     * @param type 类型
     */
    @GET("organization/get")
    Observable<BaseJson<ListOrganizantion>> getOrganizations(@Query("type") int type,
                                                             @Query("page") int page,
                                                             @Query("page_size") int page_size);

}
