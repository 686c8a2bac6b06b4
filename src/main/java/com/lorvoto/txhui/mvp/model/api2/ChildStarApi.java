package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ChildDetail;
import com.lorvoto.txhui.mvp.model.entity.ChildStar;
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard;
import com.lorvoto.txhui.mvp.model.entity.Dynamic;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListCard;
import com.lorvoto.txhui.mvp.model.entity.ListChildren;
import com.lorvoto.txhui.mvp.model.entity.ListPhoto;
import com.lorvoto.txhui.mvp.model.entity.Photo;
import com.lorvoto.txhui.mvp.model.entity.VipAddr;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 童星
 */

public interface ChildStarApi {

    /**
     * 删除童星
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "child_star/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteChildStar(@Field("child_star_id") int child_star_id);

    /**
     * 获取卡牌列表
     */
    @GET("child_star/card/get")
    Observable<BaseJson<ListCard>> getChildStarCards(@Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("child_star_id") int child_star_id);

    /**
     * 删除卡牌
     * @param card_id 卡牌的ID
     * @param file_id 卡牌图片的ID
     * @param name 卡牌名
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "child_star/card/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteChildStarCard(@Field("card_id") int card_id,
                                                    @Field("file_id") int file_id,
                                                    @Field("name") String name);

    /**
     * 童星详情
     */
    @GET("child_star/detail")
    Observable<BaseJson<ChildDetail>> getChildStarDetail(@Query("child_star_id") int child_star_id,
                                                         @Query("page_size") Integer page_size);

    /**
     * 童星兑换会员
     */
    @FormUrlEncoded
    @POST("child_star/vip/convert")
    Observable<BaseJson<Empty>> convertChildStarVip(@Field("child_star_id") int child_star_id,
                                                    @Field("code") String code);

    /**
     * 更新童星资料
     */
    @FormUrlEncoded
    @PUT("child_star/update")
    Observable<BaseJson<ChildStar>> updateChildStar(@Field("child_star_id") int child_star_id,
                                                    @Field("avatar") Integer avatar,
                                                    @Field("photo") Integer photo,
                                                    @Field("nationality") int nationality,
                                                    @Field("name") String name,
                                                    @Field("gender") int gender,
                                                    @Field("body_weight") int body_weight,
                                                    @Field("body_height") int body_height,
                                                    @Field("shoe_size") int shoe_size,
                                                    @Field("birthday") String birthday,
                                                    @Field("address") String address,
                                                    @Field("tags[]") List<String> tags);

    /**
     * 创建童星vip的支付
     */
    @FormUrlEncoded
    @POST("child_star/vip/buy")
    Observable<BaseJson<VipAddr>> buyChildStarVip(@Field("child_star_id") int child_star_id);

    /**
     * 创建童星认证的支付
     */
    @FormUrlEncoded
    @POST("child_star/verify/pay")
    Observable<BaseJson<VipAddr>> payChildStarVerify(@Field("child_star_id") int child_star_id);

    /**
     * 获取童星照片
     * @param type 照片类型
     */
    @GET("child_star/photo/get")
    Observable<BaseJson<ListPhoto>> getChildStarPhotos(@Query("child_star_id") int child_star_id,
                                                       @Query("page") Integer page,
                                                       @Query("page_size") Integer page_size,
                                                       @Query("type") Integer type);

    /**
     * 动态上移
     */
    @FormUrlEncoded
    @PUT("child_star/dynamic/up")
    Observable<BaseJson<Empty>> upDynamic(@Field("dynamic_id") int dynamic_id);

    /**
     * 动态下移
     */
    @FormUrlEncoded
    @PUT("child_star/dynamic/down")
    Observable<BaseJson<Empty>> downDynamic(@Field("dynamic_id") int dynamic_id);

    /**
     * 添加一组照片
     * @param files_id [ids]
     * @param type 照片类型
     */
    @FormUrlEncoded
    @POST("child_star/photo/add")
    Observable<BaseJson<List<Photo>>> addChildStarPhotos(@Field("child_star_id") int child_star_id,
                                                       @Field("files_id[]") List<Integer> files_id,
                                                       @Field("type") int type);

    /**
     * 获取童星列表
     */
    @GET("child_star/get")
    Observable<BaseJson<ListChildren>> getChildStars(@Query("user_id") Integer user_id,
                                                     @Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("type") int type);

    /**
     * 搜索童星
     * @param tags ids
     */
    @GET("child_star/query")
    Observable<BaseJson<ListChildren>> queryChildStars(@Query("gender") Integer gender,
                                                       @Query("address") String address,
                                                       @Query("max_age") Integer max_age,
                                                       @Query("min_age") Integer min_age,
                                                       @Query("max_height") Integer max_height,
                                                       @Query("min_height") Integer min_height,
                                                       @Query("type") Integer type,
                                                       @Query("classify") Integer classify,
                                                       @Query("nationality") Integer nationality,
                                                       @Query("tags[]") List<Integer> tags,
                                                       @Query("page") Integer page,
                                                       @Query("page_size") Integer page_size,
                                                       @Query("keyword") String keyword);

    /**
     * 添加卡牌
     */
    @FormUrlEncoded
    @POST("child_star/card/add")
    Observable<BaseJson<ChildStarCard>> addChildStarCard(@Field("name") String name,
                                                         @Field("file_id") int file_id,
                                                         @Field("child_star_id") int child_star_id);

    /**
     * 创建童星
     */
    @FormUrlEncoded
    @POST("child_star/add")
    Observable<BaseJson<ChildStar>> addChildStar(@Field("avatar") int avatar,
                                                 @Field("photo") int photo,
                                                 @Field("nationality") int nationality,
                                                 @Field("name") String name,
                                                 @Field("gender") int gender,
                                                 @Field("body_weight") int body_weight,
                                                 @Field("body_height") int body_height,
                                                 @Field("shoe_size") int shoe_size,
                                                 @Field("birthday") String birthday,
                                                 @Field("address") String address,
                                                 @Field("tags[]") List<String> tags);

    /**
     * 发布视频
     */
    @FormUrlEncoded
    @POST("child_star/dynamic/add/video")
    Observable<BaseJson<Dynamic>> addVideoDynamic(@Field("child_star_id") int child_star_id,
                                                  @Field("content") String content,
                                                  @Field("file_id") int file_id,
                                                  @Field("discover") int discover);

    /**
     * 添加动态
     * @param photo_type 照片类型
     */
    @FormUrlEncoded
    @POST("child_star/dynamic/add")
    Observable<BaseJson<Dynamic>> addDynamic(@Field("child_star_id") int child_star_id,
                                             @Field("content") String content,
                                             @Field("files_id[]") List<Integer> files_id,
                                             @Field("type") int type,
                                             @Field("photo_type") Integer photo_type,
                                             @Field("discover") int discover);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "child_star/dynamic/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteDynamic(@Field("dynamic_id") int dynamic_id);

    /**
     * 删除照片
     * @param photos_id [ids]
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "child_star/photo/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteChildStarPhotos(@Field("child_star_id") int child_star_id,
                                                       @Field("photos_id[]") List<Integer> photos_id);

}
