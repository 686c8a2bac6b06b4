/*
 * Binds six views of the fragment's layout straight into its fields, with no click handling: a top
 * bar, a tab strip, a pager, a choose layout, an expandable container and an auto-playing list.
 * The constructor finds each id under source and casts it, throwing IllegalStateException if one
 * is missing or has another type. unbind nulls the same six fields and refuses a second call.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.ExpandableLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.ChildChooseLayout;
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.AutoPlayRecyclerView;

public final class ChildrenStarFragment_ViewBinding implements Unbinder {
  private ChildrenStarFragment target;

  @UiThread
  public ChildrenStarFragment_ViewBinding(ChildrenStarFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mTaLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTaLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_child_choose, "field 'mLayoutChoose'", ChildChooseLayout.class);
    target.mLayoutExpand = Utils.findRequiredViewAsType(source, R.id.layout_expand, "field 'mLayoutExpand'", ExpandableLinearLayout.class);
    // mBanner is typed as AutoPlayRecyclerView, so the layout must declare that class under
    // banner_child.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_child, "field 'mBanner'", AutoPlayRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildrenStarFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTaLayout = null;
    target.mViewPager = null;
    target.mLayoutChoose = null;
    target.mLayoutExpand = null;
    target.mBanner = null;
  }
}
