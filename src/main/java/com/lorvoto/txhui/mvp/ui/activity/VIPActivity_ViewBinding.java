/*
 * Binds VIPActivity's QMUI top bar, view pager and tab segment to its fields, and construction
 * throws if any id is missing or holds another type. No clicks are wired, so unbind only nulls the
 * three fields, and a repeat call throws.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  /**
   * This must run on the UI thread, with the activity's inflated root passed in as source.
   */
  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mViewPager = null;
    target.mTabSegment = null;
  }
}
