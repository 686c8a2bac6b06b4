package com.lorvoto.txhui.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.lorvoto.txhui.session.SessionManager;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * Registers the device with the push service (JPush) under an alias, the user id the server
 * pushes to. The alias the service accepts is kept in SessionManager as the device's push id.
 */
public class PushHelper {

    /** Starts the push client, and sets the alias when there is one. */
    public static void register(Context context, String alias) {
        JPushInterface.init(context.getApplicationContext());
        if (!TextUtils.isEmpty(alias)) {
            setAlias(context, alias);
        }
    }

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context.getApplicationContext(), alias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String acceptedAlias, Set<String> tags) {
                if (responseCode == 0) {
                    SessionManager.getInstance().setPushId(acceptedAlias);
                }
            }
        });
    }
}
