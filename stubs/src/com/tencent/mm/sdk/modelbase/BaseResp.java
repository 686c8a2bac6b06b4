/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * a response of WeChat, with its error code.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }
}
