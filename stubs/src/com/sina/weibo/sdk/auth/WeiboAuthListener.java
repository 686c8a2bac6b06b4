/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): hears
 * how a Weibo sign-in ended.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    /** Success, with the session's values (uid, access_token, expires_in). */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
