package com.lorvoto.txhui.mvp.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts header rows before its rows. Each header has its own layout and
 * data, and is filled by onBindHeaderHolder; the header's layout id is its view type.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;
    private final SparseIntArray headerLayouts = new SparseIntArray();
    private final SparseArray<Object> headerDatas = new SparseArray<>();

    @SuppressWarnings("rawtypes")
    public SectionAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /** Fills the header at headerPos, shown with layoutId, from its data. */
    public abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object data);

    /** Sets (or replaces) the header at headerPos. */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        headerLayouts.put(headerPos, layoutId);
        headerDatas.put(headerPos, data);
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerLayouts.get(position);
        }
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerLayouts.indexOfValue(viewType) >= 0) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeaderHolder((ViewHolder) holder, position, headerLayouts.get(position), headerDatas.get(position));
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + innerAdapter.getItemCount();
    }
}
