/*
 * Binds OrganizationActivity's top bar, tab indicator, view pager and floating action button from
 * an inflated layout. The button gets a debounced listener that calls the activity's onClick.
 * unbind runs once, clearing all four fields and removing the listener.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class OrganizationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private OrganizationActivity activity;

  private View fabView;

  @UiThread
  public OrganizationActivity_ViewBinding(OrganizationActivity activity, View view) {
    this.activity = activity;

    activity.mTopBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'mTabLayout'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The view parameter is overwritten here with the button, so this lookup must stay last: any
    // lookup added after it would search the button instead of the layout root.
    view = Utils.findRequiredView(view, R.id.fab, "field 'mFab' and method 'onClick'");
    activity.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    // The listener keeps the constructor's activity and forwards debounced clicks until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null field means the bindings were already cleared, so a second call fails instead of
    // touching fabView, which is already null.
    OrganizationActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTopBar = null;
    activity.mTabLayout = null;
    activity.mViewPager = null;
    activity.mFab = null;

    // The listener is removed through the stored fabView because the activity's mFab field was
    // nulled just above.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
