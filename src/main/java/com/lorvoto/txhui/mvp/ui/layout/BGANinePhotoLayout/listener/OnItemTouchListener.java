/*
 * Single-method callback that receives an ItemViewHolder, a View and the MotionEvent being
 * delivered, and returns a boolean.
 */
package com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.listener;

import android.view.MotionEvent;
import android.view.View;

import com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.ItemViewHolder;

public interface OnItemTouchListener {

    boolean onItemTouch(ItemViewHolder holder, View view, MotionEvent event);
}
