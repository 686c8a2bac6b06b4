/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the one entry point for
 * image loads, handing each to the strategy it was built with.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;

public class ImageLoader {
    @SuppressWarnings("rawtypes")
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy<?> strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }
}
