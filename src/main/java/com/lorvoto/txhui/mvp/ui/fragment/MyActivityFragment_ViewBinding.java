/*
 * Connects a MyActivityFragment's single RecyclerView field to the rcv_list view under source with
 * ButterKnife, and unbind, allowed once, clears that field again.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class MyActivityFragment_ViewBinding implements Unbinder {
  private MyActivityFragment target;

  /**
   * Throws IllegalStateException if source has no rcv_list view or that view is not a
   * RecyclerView.
   */
  @UiThread
  public MyActivityFragment_ViewBinding(MyActivityFragment target, View source) {
    this.target = target;

    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
  }
}
