package com.lorvoto.txhui.activity;

import android.view.View;

/**
 * The tap on the guide's last picture ends the guide the way Back does: ChooseRuleActivity opens
 * with the guide's extras and the guide closes.
 */
class GuideFinishClickListener implements View.OnClickListener {
    private final GuideActivity activity;

    GuideFinishClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(ChooseRuleActivity.class, activity.getIntent().getExtras());
        activity.finish();
    }
}
