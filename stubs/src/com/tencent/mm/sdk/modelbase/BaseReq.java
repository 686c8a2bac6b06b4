/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * a request from or to WeChat; the transaction names it, so its response can be matched.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
