package com.lorvoto.txhui.activity;

import android.widget.RadioGroup;

import com.lorvoto.txhui.R;

/**
 * The sex chosen in NoticeSearchActivity, as the search sends it: 0 male, 1 female (the codes of
 * a child's and a role's sex).
 */
class SexCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final NoticeSearchActivity activity;

    SexCheckListener(NoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton_man:
                activity.sex = 0;
                break;
            case R.id.radioButton_woman:
                activity.sex = 1;
                break;
        }
    }
}
