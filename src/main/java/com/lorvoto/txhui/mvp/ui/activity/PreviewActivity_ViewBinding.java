/*
 * Binds PreviewActivity's view pager, back button and title text from a root view into the
 * activity's fields, and sends back-button clicks to its onClick. The constructor throws at once
 * if an id is missing or a view has the wrong type. unbind nulls the three fields, detaches the
 * listener and throws if it runs again.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the activity's mBack field has been
   * nulled.
   */
  private View viewIbBack;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The view is fetched once, cast to ImageButton for mBack and reused as the click source.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.ib_back, "field 'mBack'", ImageButton.class);
    viewIbBack = view;
    // The debouncing listener ignores a repeat tap that comes before clicking is enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVTtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mBack = null;
    target.mTVTtitle = null;

    // Removing the listener drops its captured reference to the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
