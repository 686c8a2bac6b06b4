/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * a share to WeChat, to a chat or to the moments.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** To a chat the user picks. */
        public static final int WXSceneSession = 0;
        /** To the user's moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
