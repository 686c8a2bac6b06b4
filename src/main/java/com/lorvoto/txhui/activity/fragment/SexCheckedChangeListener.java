package com.lorvoto.txhui.activity.fragment;

import android.widget.RadioGroup;

import com.lorvoto.txhui.R;

/**
 * The child form's sex, kept in the fragment's sex: 0 for a boy, 1 for a girl (what a save sends).
 */
class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final MeBadyDetailFragment fragment;

    SexCheckedChangeListener(MeBadyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.bady_male_radio) {
            fragment.sex = 0;
        } else if (checkedId == R.id.bady_female_radio) {
            fragment.sex = 1;
        }
    }
}
