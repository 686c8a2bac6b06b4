/*
 * Binds four views of the address screen into AddressActivity's fields: the top bar, the list, the
 * index bar and the side-bar hint. No click listeners are set. unbind() nulls those fields and
 * throws if it is called a second time.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException with the quoted description if the id is absent
    // or the view is of another class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    // The hint is found under R.id.tvSideBarHint but typed as QMUIRoundButton, so the layout must
    // declare that class there.
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mHint'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A null target marks a finished unbind. Only fields need clearing, because this binding sets
    // no listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mHint = null;
  }
}
