package com.lorvoto.txhui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hears each edit of a role in RuleEditActivity (the adapter has written it into the role
 * already) and keeps the screen's list of roles the same as the edited ones.
 */
class RuleChangeListener implements TextWatcher {
    private final RuleEditActivity activity;

    RuleChangeListener(RuleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.rules.clear();
        activity.rules.addAll(activity.ruleAdapter.getRules());
    }
}
