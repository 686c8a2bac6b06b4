package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoto.txhui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an option list shown in the OptionPopup picker: one text a row, taken from the option
 * source's items. CityListAdapter and CountAdapter differ only in their row layout and in how an
 * item reads.
 */
public abstract class OptionListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layoutId;
    private final List<Object> items = new ArrayList<>();

    OptionListAdapter(Context context, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * Replaces the rows with the source's items (a null list leaves no rows).
     */
    public void setItems(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The text a row shows for one item.
     */
    abstract CharSequence getText(Object item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.option_text)).setText(getText(items.get(position)));
        return convertView;
    }
}
