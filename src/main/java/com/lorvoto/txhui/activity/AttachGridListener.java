package com.lorvoto.txhui.activity;

import android.view.View;

/**
 * The remove button of an attachment in ReleaseSeniorNoticeActivity (tag = its position): the
 * picture leaves the list and, being below the limit again, the add cell comes back.
 */
class AttachGridListener implements View.OnClickListener {
    private final ReleaseSeniorNoticeActivity activity;

    AttachGridListener(ReleaseSeniorNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        activity.attachPaths.remove(position);
        activity.attachAdapter.setData(activity.attachPaths);
        activity.attachAdapter.setAddEnabled(true);
    }
}
