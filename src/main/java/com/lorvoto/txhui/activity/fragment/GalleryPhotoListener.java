/*
 * Finishes the gallery's host activity on a single tap on the photo; the tap coordinates are
 * unused.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.View;

import com.quanenix.lib.widget.photoview.PhotoViewAttacher;

/**
 * A tap on the gallery's photo closes the gallery.
 */
class GalleryPhotoListener implements PhotoViewAttacher.OnPhotoTapListener {

    private final GalleryDetailFragment fragment;

    GalleryPhotoListener(GalleryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // isAdded guards getActivity, which returns null once the fragment is detached.
        if (fragment.isAdded()) {
            fragment.getActivity().finish();
        }
    }
}
