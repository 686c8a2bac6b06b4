/*
 * Plain stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry here): the
 * app's handle on QQ. QQ is never reachable in this build: sign-in and share tell their listener
 * at once that QQ is not available; the session (open id, access token) is kept as given.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The error code of a call QQ is not there to answer. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Signs in with QQ asking for the scope's rights; here: not available. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ登录不可用", "QQ is not available"));
        return ERROR_NOT_AVAILABLE;
    }

    /** Shares what the params name to a QQ chat; here: not available. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ分享不可用", "QQ is not available"));
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
