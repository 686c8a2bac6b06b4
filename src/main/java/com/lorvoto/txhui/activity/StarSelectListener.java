package com.lorvoto.txhui.activity;

import android.view.View;

/**
 * The child tapped in the publish menu's row (the cell's tag is its position): the menu's actions
 * apply to that child.
 */
class StarSelectListener implements View.OnClickListener {

    private final ReleaseActivity activity;

    StarSelectListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = (Integer) v.getTag();
    }
}
