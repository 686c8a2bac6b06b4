package com.lorvoto.txhui.activity;

import android.view.View;

/**
 * The remove button of a role picture in ReleaseQuickNoticeActivity (tag = its position): the
 * picture leaves the list and, being below the limit again, the add cell comes back.
 */
class RoleAdapterListener implements View.OnClickListener {
    private final ReleaseQuickNoticeActivity activity;

    RoleAdapterListener(ReleaseQuickNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        activity.rolePaths.remove(position);
        activity.roleAdapter.setData(activity.rolePaths);
        activity.roleAdapter.setAddEnabled(true);
    }
}
