/*
 * Plain stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry here):
 * SDK start-up. There is no Youzan service behind the stand-in; init only keeps the
 * client id.
 */
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

public final class YouzanSDK {
    private static String clientId;

    private YouzanSDK() {
    }

    public static void init(Context context, String id, YouzanBasicSDKAdapter adapter) {
        clientId = id;
    }
}
