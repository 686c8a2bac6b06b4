/*
 * Single-method callback given a parent, a child view and its position; returns a boolean.
 */
package com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener2 {

    boolean onItemClick(ViewGroup parent, View view, int position);
}
