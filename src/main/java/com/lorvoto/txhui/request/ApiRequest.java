package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * The account requests (module api): logins, SMS codes, registration, password, phone binding,
 * profile, feedback and certification. The logins, the registration and getUserInfo answer the
 * User; the others only succeed or fail.
 */
public class ApiRequest extends BaseBiz {

    public void login(String account, String password) {
        post("api", "login", User.class, "account", account, "password", password);
    }

    /** Logs in again with the token of a third-party login of the given type. */
    public void loginByToken(String token, int loginType, String nickname, String portrait) {
        post("api", "loginByToken", User.class, "token", token, "logintype", loginType,
                "nickname", nickname, "portrait", portrait);
    }

    public void loginByCode(String phone, String code) {
        post("api", "loginByCode", User.class, "phone", phone, "code", code);
    }

    /** The SMS code of a login by code. */
    public void sendSmsCode(String phone) {
        post("api", "sendSmsCode", null, "phone", phone);
    }

    /** The SMS code of a registration or of a phone change. */
    public void requestSmsCode(String phone) {
        post("api", "requestSmsCode", null, "phone", phone);
    }

    public void register(String phone, String password, String inviteCode) {
        post("api", "register", User.class, "phone", phone, "password", password, "invitecode", inviteCode);
    }

    /** The SMS code of a password reset. */
    public void sendForgetCode(String mobile) {
        post("api", "sendForgetCode", null, "mobile", mobile);
    }

    public void resetPassword(String account, String code, String password) {
        post("api", "resetPassword", null, "account", account, "code", code, "password", password);
    }

    /** The SMS code of binding a mobile to a third-party login. */
    public void sendBindCode(String mobile) {
        post("api", "sendBindCode", null, "mobile", mobile);
    }

    public void bindMobile(String phone, String code) {
        post("api", "bindMobile", null, "phone", phone, "code", code);
    }

    /** Replaces the user's phone. */
    public void bindPhone(String phone, String code) {
        post("api", "bindPhone", null, "phone", phone, "code", code);
    }

    public void modifyPassword(String oldPassword, String newPassword) {
        post("api", "modifyPassword", null, "oldpassword", oldPassword, "newpassword", newPassword);
    }

    public void submitFeedback(String content) {
        post("api", "submitFeedback", null, "content", content);
    }

    /** Asks for certification with the uploaded photo's path. */
    public void submitVerify(String photo) {
        post("api", "submitVerify", null, "idnumphoto", photo);
    }

    public void getUserInfo() {
        post("api", "getUserInfo", User.class);
    }

    public void updatePortrait(String portrait) {
        post("api", "updatePortrait", null, "portrait", portrait);
    }

    public void updateNickname(String nickname) {
        post("api", "updateNickname", null, "nickname", nickname);
    }

    public void updateEmail(String email) {
        post("api", "updateEmail", null, "email", email);
    }
}
