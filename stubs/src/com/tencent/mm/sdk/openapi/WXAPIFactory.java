/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * makes the IWXAPI. WeChat is never reachable in this build: registerApp answers false,
 * handleIntent answers false without calling the handler (no WeChat response can arrive), and
 * sendReq answers false (WeChat takes no request: no sign-in, share or payment is ever made).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new UnavailableApi();
    }

    private static final class UnavailableApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
