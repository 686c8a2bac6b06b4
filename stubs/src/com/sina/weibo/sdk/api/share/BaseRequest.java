/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): a
 * request to Weibo; the transaction names it, so its response can be matched.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
