package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lorvoto.txhui.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quanenix.lib.utils.ToastUtils;

/**
 * Reads the photo the camera took (when no crop follows) before ChoosePhotoActivity hands its
 * path back: while it loads the screen cannot be closed; a readable photo is returned under
 * "data" and the screen closes; one that cannot be read is reported and the camera and gallery
 * buttons show again.
 */
class CameraImageLoadListener extends SimpleImageLoadingListener {
    private final ChoosePhotoActivity activity;

    CameraImageLoadListener(ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.finishBlocked = true;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.finishBlocked = false;
        Intent intent = new Intent();
        intent.putExtra("data", activity.photoPath);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.finishBlocked = false;
        ToastUtils.show(activity, R.string.photo_unreadable);
        activity.pickerMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.finishBlocked = false;
        activity.pickerMask.setVisibility(View.VISIBLE);
    }
}
