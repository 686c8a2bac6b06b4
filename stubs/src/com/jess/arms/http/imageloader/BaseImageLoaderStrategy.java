/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): how images are loaded; the
 * app's strategy (utils.image2.LoggingInterceptor) does it with Glide.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);
}
