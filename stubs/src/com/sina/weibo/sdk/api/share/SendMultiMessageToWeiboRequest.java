/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): a
 * share to Weibo.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
