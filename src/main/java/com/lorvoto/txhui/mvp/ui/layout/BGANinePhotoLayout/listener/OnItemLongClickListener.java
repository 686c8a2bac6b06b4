/*
 * Same shape as the click callback: parent, child view and position in, boolean out.
 */
package com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {

    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
