package com.lorvoto.txhui.config;

import com.lorvoto.txhui.app.App;

import java.io.File;

/**
 * Where the older version keeps the pictures it makes (cropped photos): a folder under the
 * application's root path.
 */
public class StorageConfig {
    private static final StorageConfig INSTANCE = new StorageConfig();

    public static StorageConfig getInstance() {
        return INSTANCE;
    }

    /** The picture folder, made when missing. */
    public String getImageDir() {
        File dir = new File(App.getInstance().getRootPath(), "images");
        dir.mkdirs();
        return dir.getPath();
    }

    /** A new picture's file name, from the time it is made. */
    public static String getImageName() {
        return System.currentTimeMillis() + ".jpg";
    }
}
