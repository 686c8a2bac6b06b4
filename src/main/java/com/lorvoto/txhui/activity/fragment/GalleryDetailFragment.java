/*
 * Shows one image from a URL with zoom gestures. newInstance puts the URL in the arguments,
 * onCreate reads it, initData attaches PhotoViewAttacher and builds the display options, and
 * onActivityCreated starts the load, reporting progress to GalleryImageLoadingListener.
 */
package com.lorvoto.txhui.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.quanenix.lib.widget.photoview.PhotoViewAttacher;

public class GalleryDetailFragment extends BaseAnalyticFragment {
    private String imageUrl;
    private ImageView imageView;
    ProgressBar progressBar;
    PhotoViewAttacher photoViewAttacher;
    private DisplayImageOptions displayOptions;

    public static GalleryDetailFragment newInstance(String imageUrl){
        GalleryDetailFragment galleryDetailFragment = new GalleryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        galleryDetailFragment.setArguments(bundle);
        return galleryDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave imageUrl null, and that null is still handed to displayImage.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gallery_detail,container,false);
    }

    @Override
    public final void initViews() {
        imageView = (ImageView) findView(R.id.img_detail);
        progressBar = (ProgressBar) findView(R.id.pb_load);
    }

    @Override
    public final void initData() {
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setListener(new GalleryPhotoListener(this));
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha: a 1080×1920 image takes
        // 4,147,200 bytes rather than 8,294,400. EXACTLY scales the decoded image down to exactly
        // the target view's size.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses imageView and displayOptions, so initViews and initData must already have run when
        // this is called.
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView),displayOptions,new GalleryImageLoadingListener(this));
    }

}
