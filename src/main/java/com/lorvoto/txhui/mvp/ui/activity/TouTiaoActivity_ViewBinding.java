/*
 * Binds TouTiaoActivity's QMUI top bar, tab segment and view pager to its fields. No click
 * handlers are wired, so there is no listener to store or remove. unbind nulls the three fields
 * once and throws if it is called again.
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

public final class TouTiaoActivity_ViewBinding implements Unbinder {
  private TouTiaoActivity target;

  /**
   * target is not final here because no listener captures it.
   */
  @UiThread
  public TouTiaoActivity_ViewBinding(TouTiaoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TouTiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
