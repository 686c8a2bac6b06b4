/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here):
 * clears the folder the picker writes its cropped and compressed copies to.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureFileUtils {
    /** Deletes the files (not folders) in the app's external pictures folder. */
    public static void deleteCacheDirFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    private PictureFileUtils() {
    }
}
