package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of one kind, each shown in a row of one layout: holds a copy of the items (setData
 * replaces them), counts them and inflates the rows; a subclass shows an item in its row's views.
 */
public abstract class ListRowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items = new ArrayList<>();
    private final int rowLayout;

    protected ListRowAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /** Shows the item at the position in the row's own views. */
    protected abstract void bindRow(View row, T item, int position);

    public void setData(List<T> items) {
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
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        bindRow(convertView, items.get(position), position);
        return convertView;
    }
}
