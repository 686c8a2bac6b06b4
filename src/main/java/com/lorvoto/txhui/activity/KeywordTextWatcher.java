/*
 * Shows or hides the search field's clear button as the field's text changes.
 */
package com.lorvoto.txhui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The child-star search's name field: its clear button shows while the field holds text.
 */
class KeywordTextWatcher implements TextWatcher {

    private final ChildStarSearchActivity activity;

    KeywordTextWatcher(ChildStarSearchActivity activity) {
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
        // Runs after every edit, so typing the first character shows the button and deleting the
        // last one hides it; GONE also frees the button's space in the layout.
        activity.clearKeywordButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
