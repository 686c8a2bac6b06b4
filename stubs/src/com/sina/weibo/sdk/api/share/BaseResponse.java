/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): Weibo's
 * answer to a request, with its error code (WBConstants.ErrorCode) and message.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}
