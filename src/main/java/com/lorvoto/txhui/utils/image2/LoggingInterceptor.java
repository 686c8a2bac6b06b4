/*
 * Turns an ImageLoader config into a Glide request. loadImage checks the required inputs and
 * starts a cross-faded load of the url. It collects cache, crop, size and drawable options into
 * one RequestOptions and applies it. The image is then loaded into the ImageView directly or
 * through a SimpleTarget. applyGlideOptions leaves the GlideBuilder unchanged.
 */
package com.lorvoto.txhui.utils.image2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.http.imageloader.glide.GlideRequest;

public class LoggingInterceptor implements com.jess.arms.http.imageloader.BaseImageLoaderStrategy<ImageLoader>, com.jess.arms.http.imageloader.glide.GlideAppliesOptions {


    @SuppressLint("CheckResult")
    @Override
    public void loadImage(Context context, final ImageLoader config) {
        // Checked in this order; each missing value throws NullPointerException with its own
        // message before any Glide work starts.
        if (context == null)
            throw new NullPointerException("Context is required");
        if (config == null)
            throw new NullPointerException("ImageConfigImpl is required");
        if (config.getUrl() == null)
            throw new NullPointerException("Url is required");
        if (config.getImageView() == null)
            throw new NullPointerException("Imageview is required");
        GlideRequest<Drawable> builder = com.jess.arms.http.imageloader.glide.GlideArms.with(context).load(config.getUrl()).transition(DrawableTransitionOptions.withCrossFade());
        RequestOptions options = new RequestOptions();
        // Values outside 0-4 match no case and leave the default strategy of RequestOptions.
        switch (config.getDiskCacheStrategy()) {
            case 3:
                options.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case 2:
                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case 0:
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 1:
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 4:
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }
        // Each of these three replaces the previous transformation, so circleCrop wins over
        // transforms, which in turn win over centerCrop.
        if (config.isCenterCrop()) {
            options.centerCrop();
        }
        if (config.getTransforms() != null) {
            //glide用这个来改变图形的形状
            options.transforms(config.getTransforms());
        }
        if (config.isCircleCrop()) {
            options.circleCrop();
        }

        // The Float is unboxed here, so a null value throws; 0 skips the thumbnail, while for
        // example 0.25f requests a quarter-size thumbnail.
        if(config.getThumbnailMultiplier()!=0){
            builder.thumbnail(config.getThumbnailMultiplier());
        }
        // If either side is 0, no override is set and the target's own size stays in use.
        if(config.getWidth()!=0&&config.getHeight()!=0){
            options.override(config.getWidth(),config.getHeight());
        }
        // Resource id 0 counts as unset, so placeholder, error and fallback are only added when
        // nonzero.
        if (config.getPlaceholder() != 0) {
            options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options.error(config.getErrorPic());
        }
        if (config.getFallback() != 0) {
            options.fallback(config.getFallback());
        }
        if (config.isDontAnimate()) {
            builder.dontAnimate();
        }
        builder.apply(options);
        // SimpleTarget ignores placeholder and error drawables and, built without a size, loads at
        // original size; only the finished drawable reaches the view.
        if(config.isUseSimpleTarget()){
            builder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    handleResourceReady(resource, transition);
                }

                public void handleResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    config.getImageView().setImageDrawable(drawable);
                }
            });
        }else{
            builder.into(config.getImageView());
        }

    }


    @Override
    public void applyGlideOptions(Context context, GlideBuilder builder) {
    }


}
