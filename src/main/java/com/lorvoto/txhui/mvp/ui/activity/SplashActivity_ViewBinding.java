/*
 * Binds SplashActivity's MZBannerView pager and round start button to its fields. Clicks on the
 * start button go to the activity's onClick through a debouncing listener. unbind nulls both
 * fields, detaches the listener, and throws if the binding was already cleared.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;
import com.zhouwei.mzbanner.MZBannerView;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * This is kept alongside mBtnStart because unbind nulls that field before it removes the
   * listener.
   */
  private View viewStart;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", QMUIRoundButton.class);
    viewStart = view;
    // Debouncing keeps a quick double tap on the start button from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBtnStart = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
