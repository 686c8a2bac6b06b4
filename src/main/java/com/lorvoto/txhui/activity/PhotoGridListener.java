package com.lorvoto.txhui.activity;

import android.view.View;

/**
 * The remove button of ReleaseSeniorNoticeActivity's cover photo (tag = its position): the photo
 * leaves the list and the add cell comes back.
 */
class PhotoGridListener implements View.OnClickListener {
    private final ReleaseSeniorNoticeActivity activity;

    PhotoGridListener(ReleaseSeniorNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        activity.photoPaths.remove(position);
        activity.photoAdapter.setData(activity.photoPaths);
        activity.photoAdapter.setAddEnabled(true);
    }
}
