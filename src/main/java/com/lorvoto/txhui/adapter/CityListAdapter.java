package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvoto.txhui.R;

import java.util.List;

/**
 * Rows of a place or category option list (provinces, cities, kinds of production) in the
 * OptionPopup picker, which fills it with the option list's texts on each opening.
 */
public class CityListAdapter extends ArrayAdapter<String> {

    public CityListAdapter(Context context) {
        super(context, R.layout.item_city_list, R.id.option_text);
    }

    /**
     * Replaces the rows with these texts.
     */
    public void setItems(List<String> items) {
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }
}
