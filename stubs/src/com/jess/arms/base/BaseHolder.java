/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): a RecyclerView holder whose
 * views are bound with ButterKnife and which shows one item through setData; a tap on its row goes
 * to the adapter's item-click listener.
 */
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener mOnViewClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item at this position. */
    public abstract void setData(T data, int position);

    @Override
    public void onClick(View view) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, getAdapterPosition());
        }
    }

    void setOnItemClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
