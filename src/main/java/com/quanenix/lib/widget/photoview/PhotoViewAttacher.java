package com.quanenix.lib.widget.photoview;

import android.widget.ImageView;

/**
 * Makes an ImageView zoomable (pinch, double tap, fling): the served PhotoView library's
 * attacher (uk.co.senab.photoview), with setListener for the tap on the photo.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

	public PhotoViewAttacher(ImageView imageView) {
		super(imageView);
	}

	public void setListener(OnPhotoTapListener listener) {
		setOnPhotoTapListener(listener);
	}
}
