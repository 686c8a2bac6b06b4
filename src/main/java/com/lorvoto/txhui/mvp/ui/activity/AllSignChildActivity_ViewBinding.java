/*
 * Binds a tab segment and a view pager into AllSignChildActivity's fields, and routes clicks on
 * R.id.tv_all_choose and R.id.iv_back to the activity's onClick(View). Neither clickable view has
 * an activity field. Both are held only in this object, so that unbind() can detach them.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lorvoto.txhui.R;

public final class AllSignChildActivity_ViewBinding implements Unbinder {
  private AllSignChildActivity target;

  private View tvAllChooseView;

  private View ivBackView;

  @UiThread
  public AllSignChildActivity_ViewBinding(AllSignChildActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException with the quoted description if the id is
    // missing or the type does not match.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all_choose, "method 'onClick'");
    tvAllChooseView = view;
    // Both listeners share onClick, so the activity tells them apart by v's id. The debouncing
    // wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllSignChildActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mViewPager = null;

    // These two views are reachable only through these fields, so this is the one place their
    // listeners, which capture the activity, are released.
    tvAllChooseView.setOnClickListener(null);
    tvAllChooseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
