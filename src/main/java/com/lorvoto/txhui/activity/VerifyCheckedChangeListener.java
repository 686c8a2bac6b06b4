package com.lorvoto.txhui.activity;

import android.widget.RadioGroup;

import com.lorvoto.txhui.R;

/**
 * The child-star search's verification choice, kept in selectedVerify: -1 for any, 1 for
 * verified stars and 0 for the others.
 */
class VerifyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final ChildStarSearchActivity activity;

    VerifyCheckedChangeListener(ChildStarSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.verify_yes_radio) {
            activity.selectedVerify = 1;
        } else if (checkedId == R.id.verify_no_radio) {
            activity.selectedVerify = 0;
        } else {
            activity.selectedVerify = -1;
        }
    }
}
