package com.lorvoto.txhui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The attachment grid of ReleaseSeniorNoticeActivity: a tap on the add cell opens the photo
 * picker, whose path comes back under request code 2.
 */
class AttachItemClickListener implements AdapterView.OnItemClickListener {
    private final ReleaseSeniorNoticeActivity activity;

    AttachItemClickListener(ReleaseSeniorNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) == null) {
            ChoosePhotoActivity.startForResult(activity, 2, false);
        }
    }
}
