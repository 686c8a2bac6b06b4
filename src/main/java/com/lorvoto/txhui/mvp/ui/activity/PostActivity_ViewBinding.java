/*
 * Looks up the top bar, back icon, base-info layout, money layout and view flipper of a
 * PostActivity inside a given root view, and stores each one in the activity's matching field.
 * Clicks on the back icon go to the activity's onClick. All lookups run in the constructor, which
 * fails at once if an id is missing or the view has the wrong type. unbind reverses this by
 * nulling the fields and detaching the listener, and it may run only once.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.ActivityMoneyLayout;
import com.lorvoto.txhui.mvp.ui.layout.PostActivityLayout;

public final class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  /**
   * Holds the back icon so that unbind can still detach its listener after the activity's own
   * field has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // The description string is used only in the exception thrown when R.id.iv_back is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIVBack' and method 'onClick'");
    target.mIVBack = Utils.castView(view, R.id.iv_back, "field 'mIVBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", PostActivityLayout.class);
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money_parent, "field 'mLayoutMoney'", ActivityMoneyLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // Because target is cleared below, a second call reaches this check and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIVBack = null;
    target.mLayoutBaseInfo = null;
    target.mLayoutMoney = null;
    target.mViewFlipper = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
