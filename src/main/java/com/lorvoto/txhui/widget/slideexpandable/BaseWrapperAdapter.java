/*
 * Forwards every adapter call to a wrapped ListAdapter and keeps the ListView it serves for
 * subclasses. A subclass overrides getView to change a row and leaves counts, ids, view types and
 * enabled state to the wrapped adapter.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * An adapter that hands everything to the adapter it wraps; subclasses change how rows are shown.
 * It keeps the list it serves, which the expand animation scrolls.
 */
public abstract class BaseWrapperAdapter extends BaseAdapter implements WrapperListAdapter {

    /**
     * Supplied by the caller; every data question goes to it.
     */
    protected final ListAdapter wrappedAdapter;
    protected final ListView listView;

    public BaseWrapperAdapter(ListAdapter adapter, ListView listView) {
        this.wrappedAdapter = adapter;
        this.listView = listView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        // Lets code holding the list's adapter unwrap it to the caller's adapter.
        return wrappedAdapter;
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        // The list groups recycled rows by these types, so convertView matches the type the
        // wrapped adapter expects for that position.
        return wrappedAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrappedAdapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come straight from the wrapped adapter, recycled views included; subclasses change
        // this.
        return wrappedAdapter.getView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go on the wrapped adapter, so its notifyDataSetChanged reaches the list
        // directly, with no relaying here.
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
