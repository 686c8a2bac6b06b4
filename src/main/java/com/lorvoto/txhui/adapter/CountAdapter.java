package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvoto.txhui.R;

/**
 * Rows of a count or value option list (role counts, ages, heights, fees, star types) in the
 * OptionPopup picker, which fills it with the option list's texts on each opening.
 */
public class CountAdapter extends ArrayAdapter<String> {

    public CountAdapter(Context context) {
        super(context, R.layout.item_count, R.id.option_text);
    }
}
