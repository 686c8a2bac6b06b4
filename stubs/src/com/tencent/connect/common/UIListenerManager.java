/*
 * Plain stand-in for the QQ open SDK (com.tencent.connect, not served by any registry here): hands
 * QQ's answer, which comes back in an activity result, to the listener of the call. QQ is never
 * reachable in this build, so no result carries its answer: handleDataToListener answers false
 * and tells the listener nothing.
 */
package com.tencent.connect.common;

import android.content.Intent;

import com.tencent.tauth.IUiListener;

public final class UIListenerManager {
    private static final UIListenerManager INSTANCE = new UIListenerManager();

    private UIListenerManager() {
    }

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    public boolean handleDataToListener(Intent data, IUiListener listener) {
        return false;
    }
}
