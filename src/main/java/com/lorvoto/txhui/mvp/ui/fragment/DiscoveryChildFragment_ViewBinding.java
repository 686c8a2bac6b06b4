/*
 * Binds the one RecyclerView under rcv_list into the fragment's mRcvList and clears it again on
 * unbind. A missing id stops construction with an IllegalStateException, and unbinding twice
 * throws.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class DiscoveryChildFragment_ViewBinding implements Unbinder {
  private DiscoveryChildFragment target;

  @UiThread
  public DiscoveryChildFragment_ViewBinding(DiscoveryChildFragment target, View source) {
    this.target = target;

    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoveryChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
  }
}
