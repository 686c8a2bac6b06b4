/*
 * Assigns the rcv_list RecyclerView under source to MyCouponFragment.mRcvList with ButterKnife,
 * and unbind clears it, throwing if called a second time.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  /**
   * Lookup fails with IllegalStateException when rcv_list is absent from source or is not a
   * RecyclerView.
   */
  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
  }
}
