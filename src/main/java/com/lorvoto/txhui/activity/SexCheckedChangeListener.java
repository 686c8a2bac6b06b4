package com.lorvoto.txhui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvoto.txhui.R;

/**
 * The sex chosen in a form's radio group, kept in the screen's selectedSex: on the child-star
 * search -1 for any, 0 for boys and 1 for girls (a child's sex code); on a quick notice the
 * position of the checked button in its group.
 */
class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private ChildStarSearchActivity searchActivity;
    private ReleaseQuickNoticeActivity noticeActivity;

    SexCheckedChangeListener(ChildStarSearchActivity activity) {
        this.searchActivity = activity;
    }

    SexCheckedChangeListener(ReleaseQuickNoticeActivity activity) {
        this.noticeActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (searchActivity != null) {
            if (checkedId == R.id.sex_male_radio) {
                searchActivity.selectedSex = 0;
            } else if (checkedId == R.id.sex_female_radio) {
                searchActivity.selectedSex = 1;
            } else {
                searchActivity.selectedSex = -1;
            }
        } else {
            noticeActivity.selectedSex = indexOf(group, checkedId);
        }
    }

    /** The position of the checked button among the group's radio buttons, -1 when none is checked. */
    private static int indexOf(RadioGroup group, int checkedId) {
        int index = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == checkedId) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }
}
