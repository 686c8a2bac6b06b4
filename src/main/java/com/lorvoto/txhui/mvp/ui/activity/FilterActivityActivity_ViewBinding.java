/*
 * Binds the filter screen's top bar and two RecyclerViews into the activity and nulls them on
 * unbind. The field mRcvActivity is filled from R.id.rcv_result, not from an id named after the
 * field, so renaming either side must keep this pairing.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class FilterActivityActivity_ViewBinding implements Unbinder {
  private FilterActivityActivity target;

  @UiThread
  public FilterActivityActivity_ViewBinding(FilterActivityActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRcvType = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'mRcvType'", RecyclerView.class);
    target.mRcvActivity = Utils.findRequiredViewAsType(source, R.id.rcv_result, "field 'mRcvActivity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterActivityActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRcvType = null;
    target.mRcvActivity = null;
  }
}
