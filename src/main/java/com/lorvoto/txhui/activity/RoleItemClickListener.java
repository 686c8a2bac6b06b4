package com.lorvoto.txhui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The role-picture grid of ReleaseQuickNoticeActivity: a tap on the add cell opens the photo
 * picker, whose path comes back under request code 2.
 */
class RoleItemClickListener implements AdapterView.OnItemClickListener {
    private final ReleaseQuickNoticeActivity activity;

    RoleItemClickListener(ReleaseQuickNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) == null) {
            ChoosePhotoActivity.startForResult(activity, 2, false);
        }
    }
}
