/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): what
 * hears Weibo's answers.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    /** Hears Weibo's answer to a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
