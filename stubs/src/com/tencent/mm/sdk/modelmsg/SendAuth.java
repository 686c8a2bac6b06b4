/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * WeChat sign-in messages.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    /** A sign-in request: the rights asked for, and a state WeChat hands back unchanged. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** The answer to a sign-in request: the code to exchange for an access token. */
    public static class Resp extends BaseResp {
        public String code;
    }
}
