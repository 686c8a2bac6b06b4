/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): a RecyclerView adapter over
 * a list; subclasses name the row layout and the holder, the adapter inflates, binds each row and
 * reports row taps to its OnRecyclerViewItemClickListener.
 */
package com.jess.arms.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    private final List<T> mInfos;
    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;

    public DefaultAdapter(List<T> infos) {
        super();
        this.mInfos = infos;
    }

    /** The layout of a row of this view type. */
    public abstract int getLayoutId(int viewType);

    /** The holder of a row inflated from getLayoutId(viewType). */
    public abstract BaseHolder<T> getHolder(View v, int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseHolder<T> holder = getHolder(view, viewType);
        holder.setOnItemClickListener((v, position) -> {
            if (mOnItemClickListener != null && mInfos != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, viewType, mInfos.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }
}
