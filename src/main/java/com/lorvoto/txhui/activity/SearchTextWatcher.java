/*
 * Sets the clear button's visibility after each edit of the keyword field, from the text's current
 * length; the other two TextWatcher callbacks do nothing.
 */
package com.lorvoto.txhui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvoto.txhui.R;

/**
 * The keyword of NoticeSearchActivity: its clear button shows while there is text to clear.
 */
class SearchTextWatcher implements TextWatcher {

    private final NoticeSearchActivity activity;

    SearchTextWatcher(NoticeSearchActivity activity) {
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
        // INVISIBLE rather than GONE keeps the button's space in the layout, and clearing the
        // field to length 0 hides it again.
        activity.findViewById(R.id.imageButton_clear).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
