/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): the
 * app's handle on Weibo for sharing.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Hands a share to Weibo; false when it could not be sent. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Hands Weibo's answer in the intent to the handler; false when the intent holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
