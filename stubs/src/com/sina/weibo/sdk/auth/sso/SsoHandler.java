/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): signs
 * in with Weibo. Weibo is never reachable in this build: authorize tells its listener at once that
 * Weibo is not available, so no sign-in waits for an activity result and authorizeCallBack has
 * nothing to hand on.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("微博登录不可用"));
    }

    /** Hands a sign-in's activity result to its listener. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
