/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * the client side of Meiqia customer service. There is no Meiqia service behind the
 * stand-in: a client comes online locally with no agent details and no messages, its information is
 * kept, and every message list (unread or history) is empty, so unread counts are 0. Answers come
 * on the main thread, as the SDK's do.
 */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.core.callback.OnClientOnlineCallback;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MQManager {
    private static MQManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> clientInfo = new HashMap<>();
    private String customizedId;
    private boolean online;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    /** Brings the client with the app's own id online; the conversation id is that id. */
    public void setClientOnlineWithCustomizedId(final String customizedId, final OnClientOnlineCallback callback) {
        this.customizedId = customizedId;
        this.online = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new MQAgent(), customizedId, new ArrayList<MQMessage>());
                }
            }
        });
    }

    public void setClientInfo(Map<String, String> info, final OnClientInfoCallback callback) {
        if (info != null) {
            clientInfo.putAll(info);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void setClientOffline() {
        online = false;
    }

    /** The current client's unread messages: none. */
    public void getUnreadMessages(OnGetMessageListCallback callback) {
        answerEmpty(callback);
    }

    /** Up to length messages stored on this device before lastMessageCreateOn (ms): none. */
    public void getMQMessageFromDatabase(long lastMessageCreateOn, int length, OnGetMessageListCallback callback) {
        answerEmpty(callback);
    }

    private void answerEmpty(final OnGetMessageListCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new ArrayList<MQMessage>());
                }
            }
        });
    }
}
