package com.lorvoto.txhui.adapter;

import android.content.Context;

import com.lorvoto.txhui.R;

/**
 * Rows of a count or value option list (role counts, ages, heights, fees, types) in the
 * OptionPopup picker, each value shown as it reads.
 */
public class CountAdapter extends OptionListAdapter {

    public CountAdapter(Context context) {
        super(context, R.layout.item_count);
    }

    @Override
    CharSequence getText(Object item) {
        return String.valueOf(item);
    }
}
