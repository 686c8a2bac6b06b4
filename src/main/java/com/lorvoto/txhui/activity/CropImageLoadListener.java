package com.lorvoto.txhui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvoto.txhui.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quanenix.lib.utils.ToastUtils;

/**
 * Puts the photo to crop into CropPhotoActivity's zoomable view (and keeps it in its bitmap);
 * a photo that cannot be read is reported and the screen closes.
 */
class CropImageLoadListener extends SimpleImageLoadingListener {
    private final CropPhotoActivity activity;

    CropImageLoadListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.bitmap = loadedImage;
        activity.imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ToastUtils.show(activity, R.string.photo_unreadable);
        activity.finish();
    }
}
