/*
 * Implements MQImageLoader with Glide. displayImage loads a url into a view with a placeholder, an
 * error image and a fixed size, and reports success to the listener. downloadImage fetches the
 * image and passes it to its listener as a Bitmap, or reports failure. Both methods load the url
 * returned by the inherited getPath.
 */
package com.lorvoto.txhui.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;
import com.meiqia.meiqiasdk.util.MQUtils;

public class MeiqiaInitCallback extends MQImageLoader {

    @Override
    public void displayImage(Activity activity, final ImageView imageView, final String imageUrl, @DrawableRes int defaultResId, @DrawableRes int errorResId, int width, int heigth, final MQDisplayImageListener callback) {
        // Both the Glide request and the callback use the converted url from getPath(imageUrl), not the
        // raw one.
        final String url = getPath(imageUrl);

        // Glide is bound to the activity, so the request follows that activity's lifecycle;
        // override(width, heigth) sets the decoded size.
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions().placeholder(defaultResId).error(errorResId).override(width, heigth))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide's view target show the errorResId image; the
                        // callback hears nothing on failure.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onSuccess(imageView, url);
                        }
                        // Returning false keeps Glide's normal handling, so imageView still
                        // receives the drawable from the view target after onSuccess runs.
                        return false;
                    }

                })
                .into(imageView);
    }

    @Override
    public void downloadImage(Context context, final String imageUrl, final MQDownloadImageListener callback) {
        final String url = getPath(imageUrl);
        // Uses the application context so the download is not tied to the caller's lifecycle; the
        // no-argument SimpleTarget loads at original size.
        Glide.with(context.getApplicationContext())
                .load(url)
                .into(new SimpleTarget() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailed(url);
                        }
                    }
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // Glide.load produces Drawable requests, so the raw Object resource is
                        // cast to Drawable.
                        handleResourceReady((Drawable) resource, transition);
                    }
                    public void handleResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (callback != null) {
                            // The Drawable is turned into a Bitmap with MQUtils.drawableToBitmap
                            // before it is handed to the listener with the url.
                            callback.onSuccess(url, MQUtils.drawableToBitmap(resource));
                        }
                    }
                });
    }
}
