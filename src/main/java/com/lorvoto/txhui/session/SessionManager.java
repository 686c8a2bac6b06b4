package com.lorvoto.txhui.session;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.bean.User;

/**
 * What the older version keeps across runs, in the application's preferences: the last user
 * logged in, the credentials for the silent login at start (account and password, or a
 * third-party login's type and token), the push alias, the guide flag, the region and the day
 * the popup advert last showed. Nothing is kept in memory, so every read sees what was written.
 */
public class SessionManager {
    /** The login type of an account and password login (also when none was saved). */
    public static final int LOGIN_ACCOUNT = -1;

    private static final SessionManager INSTANCE = new SessionManager();
    private static final String USER = "user";
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String TOKEN = "token";
    private static final String LOGIN_TYPE = "login_type";
    private static final String LOGIN_NAME = "login_name";
    private static final String PUSH_ID = "push_id";
    private static final String SHOW_GUIDE = "show_guide";
    private static final String REGION_ID = "region_id";
    private static final String REGION_NAME = "region_name";
    private static final String AD_POPUP_DATE = "ad_popup_date";

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("session", 0);
    }

    /** The last user logged in, or null. */
    public User getUser() {
        String json = preferences().getString(USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /** Keeps the user (null forgets it). */
    public void setUser(User user) {
        preferences().edit().putString(USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    public String getAccount() {
        return preferences().getString(ACCOUNT, null);
    }

    public void saveAccount(String account) {
        preferences().edit().putString(ACCOUNT, account).apply();
    }

    public String getPassword() {
        return preferences().getString(PASSWORD, null);
    }

    public void savePassword(String password) {
        preferences().edit().putString(PASSWORD, password).apply();
    }

    public String getToken() {
        return preferences().getString(TOKEN, null);
    }

    public void setToken(String token) {
        preferences().edit().putString(TOKEN, token).apply();
    }

    /** LOGIN_ACCOUNT, or the platform of the third-party login the token belongs to. */
    public int getLoginType() {
        return preferences().getInt(LOGIN_TYPE, LOGIN_ACCOUNT);
    }

    /** The kind of the last login, with the third-party account's name (null for an account login). */
    public void setLoginType(int type, String name) {
        preferences().edit().putInt(LOGIN_TYPE, type).putString(LOGIN_NAME, name).apply();
    }

    /** The alias the push service last accepted for this device, or null. */
    public String getPushId() {
        return preferences().getString(PUSH_ID, null);
    }

    public void setPushId(String pushId) {
        preferences().edit().putString(PUSH_ID, pushId).apply();
    }

    /** True until the first-run guide was shown. */
    public boolean isShowGuide() { return preferences().getBoolean(SHOW_GUIDE, true); }

    public void setShowGuide(Boolean show) {
        preferences().edit().putBoolean(SHOW_GUIDE, show).apply();
    }

    public void setRegion(int id, String name) {
        preferences().edit().putInt(REGION_ID, id).putString(REGION_NAME, name).apply();
    }

    /** The day (as the caller formats it) the popup advert last showed, or null. */
    public String getAdPopupDate() {
        return preferences().getString(AD_POPUP_DATE, null);
    }

    public void setAdPopupDate(String date) {
        preferences().edit().putString(AD_POPUP_DATE, date).apply();
    }
}
