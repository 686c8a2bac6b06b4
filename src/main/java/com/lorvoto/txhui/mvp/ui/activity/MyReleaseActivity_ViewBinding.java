/*
 * Fills a MyReleaseActivity's top bar, tab segment and view pager fields from its inflated layout,
 * and later clears them; the constructor binds the views and unbind undoes this once.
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

public final class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity activity;

  @UiThread
  public MyReleaseActivity_ViewBinding(MyReleaseActivity activity, View view) {
    this.activity = activity;

    // A missing id or wrong view type makes the lookup throw, and the quoted string names the
    // field in that error.
    activity.mTopBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    activity.mTabSegment = Utils.findRequiredViewAsType(view, R.id.tab_segment, "field 'mTabSegment'", QMUITabSegment.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyReleaseActivity activity = this.activity;
    // A second unbind call finds the reference already null and fails here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTopBar = null;
    activity.mTabSegment = null;
    activity.mViewPager = null;
  }
}
