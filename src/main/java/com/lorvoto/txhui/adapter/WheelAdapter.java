package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoto.txhui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a wheel list in the choose dialogs: each value followed by the unit ("2024年", "25kg");
 * the blank rows that pad the list's ends stay blank.
 */
public class WheelAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> data = new ArrayList<>();
    private String unit = "";

    public WheelAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows the given list itself, so a dialog that refills it calls this again to redraw. */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_wheel, parent, false));
        String value = getItem(position);
        row.setText(TextUtils.isEmpty(value) ? "" : value + unit);
        return row;
    }
}
