package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvoto.txhui.R;

/**
 * Rows of the fee picker of the child-star form (the fee labels a star can ask), in the
 * OptionPopup, which fills it with the fee list's labels on each opening.
 */
public class FeeAdapter extends ArrayAdapter<String> {

    public FeeAdapter(Context context) {
        super(context, R.layout.item_fee, R.id.option_text);
    }
}
