/*
 * Plain stand-in for the JPush Android client (cn.jpush.android.api, not served by any registry
 * here). There is no push service behind it: nothing is ever pushed, so none of the broadcasts
 * named below is sent by the stand-in; an alias cannot be set, and setAlias answers (on the main
 * thread) with ERROR_CODE_TIMEOUT, as the client does when the push server cannot be reached.
 * The action and extra names are the ones push receivers read.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** Answer code of setAlias when the push server cannot be reached in time. */
    public static final int ERROR_CODE_TIMEOUT = 6002;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(ERROR_CODE_TIMEOUT, alias, null);
                }
            }
        });
    }

    /** Removes the alias (the newer sequence-numbered call); with no alias ever set, nothing to do. */
    public static void deleteAlias(Context context, int sequence) {
    }

    public static void stopPush(Context context) {
    }

    /** Clears the notifications the client posted: it never posts any. */
    public static void clearAllNotifications(Context context) {
    }
}
