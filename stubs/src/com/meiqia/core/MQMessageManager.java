/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * the messages this device has received, by id. With no Meiqia service behind the
 * stand-in none ever arrives (nor its "new_msg_received_action" broadcast), so getMQMessage
 * answers null for any id.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    private static MQMessageManager instance;

    private MQMessageManager() {
    }

    public static synchronized MQMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQMessageManager();
        }
        return instance;
    }

    public MQMessage getMQMessage(String msgId) {
        return null;
    }
}
