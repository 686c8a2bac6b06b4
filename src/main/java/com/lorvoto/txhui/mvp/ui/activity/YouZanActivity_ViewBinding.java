/*
 * Binds a YouZanActivity's top bar and YouzanBrowser from its layout; neither view gets a click
 * listener, so unbind only nulls the two fields.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.youzan.androidsdk.basic.YouzanBrowser;

public final class YouZanActivity_ViewBinding implements Unbinder {
  private YouZanActivity target;

  @UiThread
  public YouZanActivity_ViewBinding(YouZanActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mBrowser = Utils.findRequiredViewAsType(source, R.id.youzanBrowser, "field 'mBrowser'", YouzanBrowser.class);
  }

  @Override
  public void unbind() {
    YouZanActivity target = this.target;
    // Throws on a second call, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mBrowser = null;
  }
}
