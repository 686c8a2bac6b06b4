/*
 * Binds the main screen's MainNavigateTabBar into mTabBar, failing at construction if
 * R.id.mainTabBar is absent or of another type. It nulls the field on unbind, which throws
 * IllegalStateException when repeated.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mTabBar'", MainNavigateTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabBar = null;
  }
}
