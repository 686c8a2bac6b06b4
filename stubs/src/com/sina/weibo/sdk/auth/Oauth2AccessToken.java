/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): the
 * session of a Weibo sign-in, read from the values the sign-in hands back.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid;
    private String token;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid");
            accessToken.token = values.getString("access_token");
        }
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    /** True when the values held a user and a token. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
    }
}
