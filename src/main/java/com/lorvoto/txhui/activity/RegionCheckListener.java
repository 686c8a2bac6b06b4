package com.lorvoto.txhui.activity;

import android.widget.RadioGroup;

import com.lorvoto.txhui.R;

/**
 * Which region of a notice NoticeSearchActivity's province and city mean, sent in the search's
 * verify field: 0 where the notice was issued, 1 where it is shot.
 */
class RegionCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final NoticeSearchActivity activity;

    RegionCheckListener(NoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton_issue:
                activity.verify = 0;
                break;
            case R.id.radioButton_shoot:
                activity.verify = 1;
                break;
        }
    }
}
