/*
 * Base for RecyclerView adapters with one row layout. onCreateViewHolder always inflates layoutId,
 * and onBindViewHolder hands the item at the bound position to convert. Binding also wires click
 * and long-click to the OnItemClickListener2. A null list becomes an empty one, both at
 * construction and in setDatas, so getItemCount never sees null.
 */
package com.lorvoto.txhui.mvp.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses fill a row from its item in convert.
 */
public abstract class SingleTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context context;
    protected final int layoutId;
    protected List<T> datas;
    private OnItemClickListener2<T> onItemClickListener;

    public SingleTypeAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void convert(ViewHolder holder, T t);

    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to call a notify
     * method afterwards for the rows to change.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setOnItemClickListener(OnItemClickListener2<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is taken here, not from the holder, so it stays this adapter's own
        // position when another adapter wraps this one behind header rows.
        final T item = datas.get(position);
        // The listeners are set again on every bind, replacing those of the holder's previous
        // item. The listener field is read at click time, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener a long click returns false, so it is not consumed.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position);
            }
        });
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
