/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * the image loader the conversation screen uses; the app supplies one
 * (MQImage.setImageLoader).
 */
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class MQImageLoader {

    /** A local path becomes a file:// uri; http(s) and file uris stay as they are; null becomes "". */
    protected String getPath(String path) {
        if (path == null) {
            path = "";
        }
        if (!path.startsWith("http") && !path.startsWith("file")) {
            path = "file://" + path;
        }
        return path;
    }

    public abstract void displayImage(Activity activity, ImageView imageView, String path, int loadingResId,
                                      int failResId, int width, int height, MQDisplayImageListener listener);

    public abstract void downloadImage(Context context, String path, MQDownloadImageListener listener);

    public interface MQDisplayImageListener {
        void onSuccess(View view, String path);
    }

    public interface MQDownloadImageListener {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
