/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here):
 * its debug log.
 */
package com.luck.picture.lib.tools;

import android.util.Log;

public final class DebugUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    private DebugUtil() {
    }
}
