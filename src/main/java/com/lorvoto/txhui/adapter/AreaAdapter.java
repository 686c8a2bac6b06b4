package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvoto.txhui.R;

/**
 * Rows of the province and city pickers of the child-star form, in the OptionPopup, which fills
 * it with the option list's place names on each opening.
 */
public class AreaAdapter extends ArrayAdapter<String> {

    public AreaAdapter(Context context) {
        super(context, R.layout.item_area, R.id.option_text);
    }
}
