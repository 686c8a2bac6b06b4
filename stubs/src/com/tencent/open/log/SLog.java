/*
 * Plain stand-in for the QQ open SDK (com.tencent.open, not served by any registry here): its log,
 * written to the Android log.
 */
package com.tencent.open.log;

import android.util.Log;

public final class SLog {
    private SLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
