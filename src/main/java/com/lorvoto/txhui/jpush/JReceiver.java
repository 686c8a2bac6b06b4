/*
 * Broadcast receiver for JPush events. It logs registration ids, custom messages and unknown
 * actions. For each received notification it forwards the objecttype to the registered
 * PushListeners, and it opens MessageDetailActivity when a notification is tapped. Both
 * notification branches read objecttype from the JSON in EXTRA_EXTRA, and the static listener list
 * is shared by every receiver instance in the process.
 */
package com.lorvoto.txhui.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.MessageDetailActivity;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JReceiver extends BroadcastReceiver {
    /**
     * Listeners are notified in the order they were added. addListener does no duplicate check, so
     * a listener added twice is called twice for each notification.
     */
    private static ArrayList<PushListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JReceiver", "接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JReceiver", "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JReceiver", "接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JReceiver", "接收到推送下来的通知的ID: " + notificationId);
            String json = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            JSONObject object = null;
            try {
                // An extra that is not a JSON object, or one without objecttype (a notification of
                // the main version, which the same broadcasts bring), is not this version's: left
                // alone.
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // optString gives "" for a missing key. The has check below keeps that value from
            // reaching parseInt.
            String objecttype = object.optString("objecttype");
            if (listeners.size() > 0 && object.has("objecttype")) {
                for (int i = 0; i < listeners.size(); i++) {
                    PushListener listener = listeners.get(i);
                    // objecttype is parsed per listener, so with no listeners nothing is parsed. A
                    // non-numeric objecttype is rejected by parseInt.
                    listener.onPushReceived(Integer.parseInt(objecttype));
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JReceiver", "用户点击打开了通知");
            String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extra);
                jsonObject.optString("objectid");
                // Unlike the received branch, there is no has check here: a missing objecttype
                // reads as "" and goes to the default case.
                String objecttype = jsonObject.optString("objecttype");
                int type = 0;
                String title = null;
                // Maps objecttype to a message category: "0" gives type 0 and the system message
                // title, "1" gives type 1 and notice, "2" gives type 2 and order, and "3" to "9"
                // give type 3 and criteria. Any other value leaves type 0 and a null title, and
                // the activity is still started.
                switch (objecttype) {
                    case "0":
                        title = context.getString(R.string.system_message);
                        break;
                    case "1":
                        type = 1;
                        title = context.getString(R.string.notice);
                        break;
                    case "2":
                        type = 2;
                        title = context.getString(R.string.order);
                        break;
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                        type = 3;
                        title = context.getString(R.string.criteria);
                        break;
                    default:
                        break;
                }

                MessageDetailActivity.start(context, type, title);
            } catch (JSONException e) {
                // If the extra is not JSON, only the stack trace is printed and no screen is
                // opened.
                e.printStackTrace();
            }
        } else if (!JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            Log.d("JReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : bundle.keySet()) {
                // The notification id is stored as an int, so it is read with getInt; every other
                // key is read with getString.
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }

            }
        } catch (Exception e) {
            // Any failure, including a null bundle, is caught here, and the text built so far is
            // returned, which is an empty string for a null bundle.
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static void addListener(PushListener listener) {
        listeners.add(listener);
    }
}
