/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * a request from WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
