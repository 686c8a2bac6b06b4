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
 * The training a child star has had (schools, courses), one entry a row, on the star's detail
 * page.
 */
public class TrainAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> items = new ArrayList<>();

    public TrainAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_train, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.train_text)).setText(items.get(position).trim());
        return convertView;
    }
}
