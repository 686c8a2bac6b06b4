/*
 * Follows one image load of the gallery fragment. The progress bar appears when loading starts and
 * is hidden on each of the three ends (failed, complete, cancelled). Only a completed load
 * refreshes the photo view attacher.
 */
package com.lorvoto.txhui.activity.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The gallery image's loading: the spinner shows meanwhile, and the zoom takes the loaded image's
 * size.
 */
class GalleryImageLoadingListener implements ImageLoadingListener {

    private final GalleryDetailFragment fragment;

    GalleryImageLoadingListener(GalleryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load hides the spinner without calling update, since no new bitmap arrived.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.progressBar.setVisibility(View.GONE);
        // update makes the attacher take the new drawable's size, so its zoom and pan bounds fit
        // the loaded bitmap.
        fragment.photoViewAttacher.update();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
