/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): a strategy that may set
 * Glide's options when Glide is built.
 */
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public interface GlideAppliesOptions {
    void applyGlideOptions(Context context, GlideBuilder builder);
}
