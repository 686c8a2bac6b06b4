package com.lorvoto.txhui.mvp.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row clicks of a {@link SingleTypeAdapter}, with the row's item and its position in that adapter.
 */
public interface OnItemClickListener2<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
