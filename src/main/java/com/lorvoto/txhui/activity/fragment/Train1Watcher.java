package com.lorvoto.txhui.activity.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The child form's training field 1: its clear button shows while the field holds more than blanks.
 */
class Train1Watcher implements TextWatcher {

    private final MeBadyDetailFragment fragment;

    Train1Watcher(MeBadyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.train1ClearImage.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
