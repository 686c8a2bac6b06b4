package com.lorvoto.txhui.activity;

import android.view.View;

/**
 * The remove button of ReleaseQuickNoticeActivity's cover photo (tag = its position): the photo
 * leaves the list and the add cell comes back.
 */
class PhotoAdapterListener implements View.OnClickListener {
    private final ReleaseQuickNoticeActivity activity;

    PhotoAdapterListener(ReleaseQuickNoticeActivity activity) {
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
