/*
 * Gathers the shared endpoints (praises, comments, collections, orders and payment, adverts,
 * search, discovery and files) as a Retrofit service whose methods return Observables, most of
 * them decoding BaseJson around a typed payload. Three collect methods read the same collect/get
 * path and decode into ListCircular, ListActivity or ListChildren, so the caller picks the decoded
 * shape by the method it calls. Two methods leave the base URL: uploadToQiniu posts multipart
 * parts to an absolute host and decodes a bare QiNiuUpload, and downloadFile takes a full address
 * through @Url and streams the body. The nested CaptchaUrl supplies the captcha address through
 * CAPTCHA_URL.
 */
package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends;
import com.lorvoto.txhui.mvp.model.entity.Comment;
import com.lorvoto.txhui.mvp.model.entity.CouponCard;
import com.lorvoto.txhui.mvp.model.entity.Dynamic;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.FileBefore;
import com.lorvoto.txhui.mvp.model.entity.HomeBean;
import com.lorvoto.txhui.mvp.model.entity.ListActivity;
import com.lorvoto.txhui.mvp.model.entity.ListAdvert;
import com.lorvoto.txhui.mvp.model.entity.ListChildren;
import com.lorvoto.txhui.mvp.model.entity.ListCircular;
import com.lorvoto.txhui.mvp.model.entity.ListComment;
import com.lorvoto.txhui.mvp.model.entity.ListDiscovery;
import com.lorvoto.txhui.mvp.model.entity.ListOrder;
import com.lorvoto.txhui.mvp.model.entity.NoticeType;
import com.lorvoto.txhui.mvp.model.entity.Order;
import com.lorvoto.txhui.mvp.model.entity.PayData;
import com.lorvoto.txhui.mvp.model.entity.PayStatus;
import com.lorvoto.txhui.mvp.model.entity.Praise;
import com.lorvoto.txhui.mvp.model.entity.QiNiuUpload;
import com.lorvoto.txhui.mvp.model.entity.SearchHot;
import com.lorvoto.txhui.mvp.model.entity.SearchIndex;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * common
 */

public interface CommonApi {

    /**
     * Interface fields are implicitly public, static and final, so CommonApi.CAPTCHA_URL is one
     * shared reference for every caller. It is not a compile-time constant, so the first read
     * initializes CommonApi, which in turn loads CaptchaUrl and takes its instance field. Because
     * CaptchaUrl's constructor is private and only that field creates an object, every caller of
     * CAPTCHA_URL gets the same CaptchaUrl.
     */
    CaptchaUrl CAPTCHA_URL = CaptchaUrl.instance;

    /**
     * 获取推荐标签
     * @param num 数量
     */
    @GET("tag/get/recommends")
    Observable<BaseJson<ChildRecommends>> getChildRecommends(@Query("num") int num);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("praise/add")
    Observable<BaseJson<Praise>> addPraise(@Field("type") int type,
                                           @Field("target_id") int target_id);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "praise/delete", hasBody = true)
    Observable<BaseJson<Empty>> deletePraise(@Field("type") int type,
                                             @Field("target_id") int target_id);

    /**
     * 获取单个评论的回复列表
     */
    @GET("comment/get/replies")
    Observable<BaseJson<ListComment>> getCommentReplies(@Query("comment_id") int comment_id,
                                                        @Query("page") int page,
                                                        @Query("page_size") int page_size);

    /**
     * 获取所有评论
     */
    @GET("comment/get")
    Observable<BaseJson<ListComment>> getComments(@Query("type") int type,
                                                  @Query("target_id") int target_id,
                                                  @Query("page") int page,
                                                  @Query("page_size") int page_size);

    /**
     * 回复评论
     */
    @FormUrlEncoded
    @POST("comment/reply")
    Observable<BaseJson<Comment>> replyComment(@Field("parent_id") int parent_id,
                                               @Field("target_user_id") int target_user_id,
                                               @Field("content") String content);

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseJson<Comment>> addComment(@Field("type") int type,
                                             @Field("target_id") int target_id,
                                             @Field("content") String content);


    /**
     * 查看订单支付状态
     */
    @GET("order/query")
    Observable<BaseJson<PayStatus>> queryOrderStatus(@Query("order_id") String out_trade_no);

    /**
     * 获取分组通知
     */
    @GET("type/get")
    Observable<BaseJson<List<NoticeType>>> getNoticeTypes(@Query("type") int type);

    /**
     * 获取剧组收藏
     */
    @GET("collect/get")
    Observable<BaseJson<ListCircular>> getCollects(@Query("type") int type,
                                                   @Query("page") int page,
                                                   @Query("page_size") int page_size);

    /**
     * 获取活动收藏
     */
    @GET("collect/get")
    Observable<BaseJson<ListActivity>> getActivityCollects(@Query("type") int type,
                                                   @Query("page") int page,
                                                   @Query("page_size") int page_size);

    /**
     * 获取童星收藏
     */
    @GET("collect/get")
    Observable<BaseJson<ListChildren>> getChildCollects(@Query("type") int type,
                                                   @Query("page") int page,
                                                   @Query("page_size") int page_size);

    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "collect/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteCollect(@Field("type") int type,
                                              @Field("target_id") int id_collect);

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("collect/add")
    Observable<BaseJson<Empty>> addCollect(@Field("type") int type,
                                           @Field("target_id") int target_id);

    /**
     * 获取订单
     */
    @GET("order/find")
    Observable<BaseJson<Order>> getOrder(@Query("order_id") String order_id);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "order/delete", hasBody = true)
    Observable<BaseJson<Empty>> deleteOrder(@Field("order_id") String order_id);

    /**
     * 获取订单列表
     */
    @GET("order/get")
    Observable<BaseJson<ListOrder>> getOrders(@Query("status") int status,
                                              @Query("page") int page,
                                              @Query("page_size") int page_size);

    /**
     * 查看收藏状态
     */
    @GET("collect/has")
    Observable<BaseJson<Boolean>> hasCollect(@Query("type") int type,
                                             @Query("target_id") int target_id);

    /**
     * 检查点赞
     */
    @GET("praise/has")
    Observable<BaseJson<Boolean>> hasPraise(@Query("type") int type,
                                            @Query("target_id") int target_id);

    /**
     * 搜索
     */
    @GET("search")
    Observable<BaseJson<SearchIndex>> searchIndex(@Query("keyword") String keyword);

    /**
     * 添加浏览日志
     */
    @FormUrlEncoded
    @POST("views_log/add")
    Observable<BaseJson<Empty>> addViewLog(@Field("type") int type,
                                           @Field("target_id") int target_id);

    /**
     * 获取发现动态
     * @param type 类型
     */
    @GET("discovery")
    Observable<BaseJson<ListDiscovery>> getDiscoveries(@Query("type") int type,
                                                       @Query("page") int page,
                                                       @Query("page_size") int page_size);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @PUT("order/cancel")
    Observable<BaseJson<Empty>> cancelOrder(@Field("order_id") String order_id);

    /**
     * 获取首页
     */
    @GET("home")
    Observable<BaseJson<HomeBean>> getHome();

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<BaseJson<PayData>> payOrder(@Field("order_id") String order_id);

    /**
     * 获取广告
     */
    @GET("ad/get")
    Observable<BaseJson<ListAdvert>> getAdverts(@Query("type") int type,
                                                @Query("location") Integer location,
                                                @Query("page") int page,
                                                @Query("page_size") int page_size);

    /**
     * 搜索热词
     * @param limit 限制数量
     */
    @GET("keywords/hot")
    Observable<BaseJson<List<SearchHot>>> getHotKeywords(@Query("type") int type,
                                                         @Query("limit") int limit);

    /**
     * 发现搜索
     */
    @GET("discovery/search")
    Observable<BaseJson<ListDiscovery>> searchDiscovery(@Query("keyword") String keyword,
                                                        @Query("page") int page,
                                                        @Query("page_size") int page_size);

    /**
     * 发布视频动态
     */
    @FormUrlEncoded
    @POST("child_star/dynamic/add/video")
    Observable<BaseJson<Dynamic>> addVideoDynamic(@Field("child_star_id") int child_star_id,
                                                  @Field("content") String content,
                                                  @Field("file_id") int file_id,
                                                  @Field("discover") int discover);

    /**
     * 上传前获取文件信息
     */
    @FormUrlEncoded
    @POST("file/upload/before")
    Observable<BaseJson<FileBefore>> prepareFileUpload(@Field("md5") String md5,
                                                       @Field("size") float size,
                                                       @Field("ext") String ext);

    /**
     * 文件存储
     */
    @FormUrlEncoded
    @PUT("file/save")
    Observable<BaseJson<FileBefore>> saveFile(@Field("key") final String key);

    /**
     * 获取优惠卷
     */
    @GET("coupon")
    Observable<BaseJson<List<CouponCard>>> getCoupons(@Query("status") String status,
                                                      @Query("group_type") String group_type);

    /**
     * 上传至七牛
     */
    @Multipart
    @POST("http://up-z2.qiniu.com/")
    Observable<QiNiuUpload> uploadToQiniu(@Part List<MultipartBody.Part> map);

    /**
     * 加载文件
     * 加 @Streaming  大文件需要加入这个判断，防止下载过程中写入到内存中
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 验证码地址
     */
    final class CaptchaUrl {
        /**
         * Fixed template whose query string ends with a parameter awaiting its value. getUrl reads
         * it on every call and returns it after substituting the host part. The field is private
         * and nothing in CaptchaUrl assigns it again, so the template stays the same for the life
         * of the process.
         */
        private static String url = "https://app-api.example/api/captcha?v=";
        /**
         * The private constructor keeps other classes from creating CaptchaUrl objects, so the
         * instance field below is the one object reached through CommonApi.CAPTCHA_URL.
         */
        private CaptchaUrl() {
        }

        /**
         * The prefix on the configured API host (GlobalConfiguration.baseUrl()), without a value
         * appended: callers must add the v value themselves.
         */
        public final String getUrl() {
            // String.replace matches DEFAULT_BASE_URL literally, not as a regex, and replaces
            // every occurrence; when the template does not contain it, the template comes back
            // unchanged with its own host. For example, if DEFAULT_BASE_URL were exactly the
            // scheme-and-host prefix of the template and baseUrl() returned another host, the
            // result would be that other host followed by the captcha path and the trailing v
            // parameter. baseUrl() is read on each call rather than cached, so the result follows
            // its current value, and a null from either source makes replace throw
            // NullPointerException.
            return url.replace(GlobalConfiguration.DEFAULT_BASE_URL, GlobalConfiguration.baseUrl());
        }

        /**
         * Created during CaptchaUrl's static initialization, after url, which is declared above
         * it. The constructor does nothing and url is read only later in getUrl, so the object is
         * usable as soon as it exists. Package-private access lets the CAPTCHA_URL initializer in
         * CommonApi reach it, and that read is what loads this class.
         */
        static final CaptchaUrl instance = new CaptchaUrl();
    }

}
