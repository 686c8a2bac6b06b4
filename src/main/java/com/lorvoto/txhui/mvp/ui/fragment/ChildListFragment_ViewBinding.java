/*
 * Connects a ChildListFragment to its inflated view. The constructor finds the RecyclerView with
 * id rcv_list_child in the source view and stores it in the fragment's mRcvChild. unbind later
 * drops both references.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds only mRcvChild, so unbind() just clears that field.
 */
public final class ChildListFragment_ViewBinding implements Unbinder {
  private ChildListFragment target;

  @UiThread
  public ChildListFragment_ViewBinding(ChildListFragment target, View source) {
    this.target = target;

    target.mRcvChild = Utils.findRequiredViewAsType(source, R.id.rcv_list_child, "field 'mRcvChild'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildListFragment target = this.target;
    // A second unbind throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvChild = null;
  }
}
