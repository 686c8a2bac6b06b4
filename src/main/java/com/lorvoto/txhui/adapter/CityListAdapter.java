package com.lorvoto.txhui.adapter;

import android.content.Context;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.PrivinceCode;

/**
 * Rows of a code-table option list (provinces, cities, categories) in the OptionPopup picker. An
 * entry of the code table shows its name; any other item shows as it reads.
 */
public class CityListAdapter extends OptionListAdapter {

    public CityListAdapter(Context context) {
        super(context, R.layout.item_city_list);
    }

    @Override
    CharSequence getText(Object item) {
        if (item instanceof PrivinceCode) {
            return ((PrivinceCode) item).codename;
        }
        return String.valueOf(item);
    }
}
