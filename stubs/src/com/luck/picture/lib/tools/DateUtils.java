/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here):
 * formats a media duration.
 */
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {
    /** A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    public static String timeParseMinute(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private DateUtils() {
    }
}
