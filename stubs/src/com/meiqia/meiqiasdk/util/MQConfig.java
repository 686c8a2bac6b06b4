/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * SDK start-up. There is no Meiqia service behind the stand-in: init keeps the app key
 * and answers success, on the main thread, with this device's visitor id (made here once per run).
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public final class MQConfig {
    private static String appKey;
    private static String clientId;

    private MQConfig() {
    }

    public static void init(Context context, String key, final OnInitCallback callback) {
        appKey = key;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(clientId);
                }
            }
        });
    }
}
