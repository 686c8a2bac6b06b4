/*
 * Describes one image request as a set of options read by LoggingInterceptor.loadImage. Callers
 * fill an ImageRequestBuilder through chained setters or their aliases. build() copies every
 * builder field into a new ImageLoader, and the getters expose the values. The url, imageView,
 * placeholder and errorPic fields come from the ImageConfig base and are read back through its
 * getters.
 */
package com.lorvoto.txhui.utils.image2;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ImageLoader extends com.jess.arms.http.imageloader.ImageConfig {
    /**
     * 0 means no thumbnail: loadImage only requests one when the value differs from 0.
     */
    private Float thumbnailMultiplier=0.f;

    private boolean preload;
    private boolean circleCrop;

    /**
     * When true, loadImage sets the drawable on imageView itself through a SimpleTarget instead of
     * loading into the view directly.
     */
    private boolean useSimpleTarget;

    /**
     * Applied as an override size only when both width and height are nonzero.
     */
    private int width;
    private int height;

    /**
     * Passed whole to RequestOptions.transforms; null means no extra transformations.
     */
    private BitmapTransformation[] transforms;


    /**
     * loadImage maps 0 to ALL, 1 to NONE, 2 to RESOURCE, 3 to DATA and 4 to AUTOMATIC; other
     * values leave Glide's default.
     */
    private int diskCacheStrategy;

    private boolean centerCrop;

    private ImageView[] imageViews;

    private int fallbackRes;

    private boolean dontAnimate;

    /**
     * Only build() calls this, copying each builder field; the inherited errorPic takes the
     * builder's error id.
     */
    private ImageLoader(ImageRequestBuilder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.error;
        this.fallbackRes = builder.fallbackRes;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.transforms = builder.transforms;
        this.imageViews = builder.imageViews;
        this.centerCrop = builder.centerCrop;
        this.preload = builder.preload;
        this.circleCrop = builder.circleCrop;
        this.thumbnailMultiplier=builder.thumbnailMultiplier;
        this.dontAnimate=builder.dontAnimate;
        this.width=builder.width;
        this.height=builder.height;
        this.useSimpleTarget=builder.useSimpleTarget;
    }

    public boolean isUseSimpleTarget() {
        return useSimpleTarget;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }


    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public BitmapTransformation[] getTransforms() {
        return transforms;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public int getFallback() {
        return fallbackRes;
    }

    /**
     * 获取构造者
     */
    public static ImageRequestBuilder builder() {
        // Each call starts from a fresh builder with all flags false, sizes and ids 0, and
        // thumbnailMultiplier 0.
        return new ImageRequestBuilder();
    }

    /** Other names callers use for builder(); each returns a new builder. */
    public static ImageRequestBuilder requestBuilder() { return builder(); }
    public static ImageRequestBuilder newRequestBuilder() { return builder(); }
    public static ImageRequestBuilder request() { return builder(); }
    public static ImageRequestBuilder getInstance() { return builder(); }
    public static ImageRequestBuilder instance() { return builder(); }
    public static ImageRequestBuilder getImageLoader() { return builder(); }

    public static final class ImageRequestBuilder {
        private String url;
        private int placeholder;
        private boolean useSimpleTarget;
        private int width;
        private int height;
        private int error;
        /**
         * The builder offers no setter for fallbackRes, dontAnimate, diskCacheStrategy,
         * preload or imageViews, so they keep 0, false or null.
         */
        private int fallbackRes;
        private boolean dontAnimate;
        private int diskCacheStrategy;
        private BitmapTransformation[] transforms;
        /**
         * Must stay non-null: loadImage compares the unboxed value with 0.
         */
        private Float thumbnailMultiplier=0.f;
        private boolean circleCrop;
        private ImageView imageView;
        private ImageView[] imageViews;
        private boolean centerCrop;
        private boolean preload;

        private ImageRequestBuilder() {
        }

        public ImageRequestBuilder url(@NonNull String url) {
            this.url = url;
            return this;
        }

        public ImageRequestBuilder thumbnailMultiplier(Float thumbnailMultiplier) {
            this.thumbnailMultiplier = thumbnailMultiplier;
            return this;
        }

        /**
         * Setting either side to 0 disables the override in loadImage; for example, override(200,
         * 0) applies no override size.
         */
        public ImageRequestBuilder override(int width,int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * If transforms or centerCrop are also set, loadImage applies circleCrop last.
         */
        public ImageRequestBuilder circleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public ImageRequestBuilder placeholder(int placeholderResId) {
            this.placeholder = placeholderResId;
            return this;
        }

        public ImageRequestBuilder error(int errorResId) {
            this.error = errorResId;
            return this;
        }

        /**
         * Required: loadImage throws if no view is set, even when useSimpleTarget is true.
         */
        public ImageRequestBuilder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }
        /**
         * The varargs array is kept as passed; calling with no arguments stores an empty array,
         * not null, so loadImage still passes it to transforms.
         */
        public ImageRequestBuilder transforms(BitmapTransformation... transforms) {
            this.transforms = transforms;
            return this;
        }

        public ImageRequestBuilder useSimpleTarget(boolean useSimpleTarget) {
            this.useSimpleTarget = useSimpleTarget;
            return this;
        }

        /**
         * Named like a getter, but sets the centerCrop flag and returns the builder.
         */
        public ImageRequestBuilder isCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /** Other names callers use for the setters above. */
        public ImageRequestBuilder load(String url) { return url(url); }
        /**
         * into only records the view; nothing loads until the built ImageLoader reaches
         * LoggingInterceptor.loadImage.
         */
        public ImageRequestBuilder into(ImageView imageView) { return imageView(imageView); }
        public ImageRequestBuilder target(ImageView imageView) { return imageView(imageView); }
        public ImageRequestBuilder request(ImageView imageView) { return imageView(imageView); }
        public ImageRequestBuilder circle(boolean circleCrop) { return circleCrop(circleCrop); }
        public ImageRequestBuilder isCircle(boolean circleCrop) { return circleCrop(circleCrop); }
        public ImageRequestBuilder asCircle(boolean circleCrop) { return circleCrop(circleCrop); }
        public ImageRequestBuilder setCircle(boolean circleCrop) { return circleCrop(circleCrop); }
        public ImageRequestBuilder transform(BitmapTransformation... transforms) { return transforms(transforms); }
        public ImageRequestBuilder transformation(BitmapTransformation... transforms) { return transforms(transforms); }
        public ImageRequestBuilder thumbnail(Float thumbnailMultiplier) { return thumbnailMultiplier(thumbnailMultiplier); }
        public ImageRequestBuilder size(int width, int height) { return override(width, height); }

        /**
         * Each call creates a new ImageLoader from the current builder values, so one builder can
         * produce several configs.
         */
        public ImageLoader build() {
            return new ImageLoader(this);
        }

    }


}
