/*
 * Declares the account endpoints as a Retrofit service. Each call returns an RxJava Observable of
 * BaseJson wrapping the response payload, with Empty used where the body carries no data. Paths
 * are relative and resolve against the base URL of the Retrofit instance that creates the service.
 * Login, registration and WeChat binding return a Register payload, while getMe, getUser and
 * ssoLogin return MeBean, User and YouZan.
 */
package com.lorvoto.txhui.mvp.model.api2;

import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.MeBean;
import com.lorvoto.txhui.mvp.model.entity.Register;
import com.lorvoto.txhui.mvp.model.entity.User;
import com.lorvoto.txhui.mvp.model.entity.YouZan;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AccountApi {

    // 登出
    @POST("logout")
    Observable<BaseJson<Empty>> logout();

    // 验证码-注册
    @FormUrlEncoded
    @POST("register/verify")
    Observable<BaseJson<Empty>> verifyRegisterCaptcha(
            @Field("phone_number") String number,
            @Field("captcha") String captcha
    );

    // 注册
    @FormUrlEncoded
    @POST("register")
    Observable<BaseJson<Register>> register(
            @Field("auth_code") String key,
            @Field("name") String phoneNumber,
            @Field("password") String password,
            @Field("password_confirmation") String confirm
    );

    // 验证码-微信绑定
    @FormUrlEncoded
    @POST("bind/wechat/verify")
    Observable<BaseJson<Empty>> verifyWechatBinding(
            @Field("phone_number") String number,
            @Field("captcha") String captcha
    );

    // 微信绑定
    @FormUrlEncoded
    @POST("bind/wechat")
    Observable<BaseJson<Register>> bindWechat(
            @Field("auth_code") String key,
            @Field("phone_number") String number,
            @Field("password") String password,
            @Field("avatar") String avatar,
            @Field("nickname") String nickname,
            @Field("unionid") String unionId,
            @Field("openid") String openId
    );

    // 获取当前用户信息
    @GET("me")
    Observable<BaseJson<MeBean>> getMe();

    // 登录
    @FormUrlEncoded
    @POST("login")
    Observable<BaseJson<Register>> login(
            @Field("phone_number") String number,
            @Field("password") String password
    );

    // 验证码-重设密码
    @FormUrlEncoded
    @POST("password/verify")
    Observable<BaseJson<Empty>> verifyPassword(
        @Field("captcha") String captcha,
        @Field("phone_number") String number
    );

    // 微信登录
    @FormUrlEncoded
    @POST("login/wechat")
    Observable<BaseJson<Register>> loginWechat(
            @Field("avatar") String avatar,
            @Field("nickname") String nickname,
            @Field("unionid") String unionId,
            @Field("openid") String openId
    );

    // 重置密码
    @FormUrlEncoded
    @PUT("password/reset")
    Observable<BaseJson<Empty>> resetPassword(
        @Field("old_password") String oldPassword,
        @Field("password") String newPassword,
        @Field("password_confirmation") String confirmPassword,
        @Field("captcha") String captcha
    );

    // 忘记密码
    @FormUrlEncoded
    @PUT("password/forgot")
    Observable<BaseJson<Empty>> resetForgottenPassword(
            @Field("auth_code") String authCode,
            @Field("password") String password,
            @Field("password_confirmation") String confirmPassword
    );

    // 获取用户信息
    @GET("user/get")
    Observable<BaseJson<User>> getUser(
            @Query("user_id") int userId
    );

    // 有赞单点登录
    @POST("sso/login")
    Observable<BaseJson<YouZan>> ssoLogin();
}
