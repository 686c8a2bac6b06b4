/*
 * Connects a SearchChildActivity to its views with ButterKnife. The constructor looks up each
 * required view by id in the source hierarchy and stores it in the matching field of the activity.
 * It also hooks the back text view to the activity's onClick through a debouncing listener. unbind
 * reverses all of this and may run only once per binding. The constructor must run on the UI
 * thread after the layout is set, because a missing id or a view of the wrong type makes the
 * lookup throw.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.ChildChooseLayout;
import com.lorvoto.txhui.mvp.ui.layout.ShrinkLinearLayout;
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout;

public final class SearchChildActivity_ViewBinding implements Unbinder {
  /**
   * This reference is held only between construction and unbind; once it is null, the binding
   * counts as cleared.
   */
  private SearchChildActivity target;

  /**
   * This keeps the exact view that got the click listener, so unbind can detach it from that same
   * view.
   */
  private View viewBack;

  @UiThread
  public SearchChildActivity_ViewBinding(final SearchChildActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mTopBar'", Toolbar.class);
    // One lookup serves both the mTVBack field and the click hook, so the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTVBack' and method 'onClick'");
    target.mTVBack = Utils.castView(view, R.id.tv_back, "field 'mTVBack'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread's next
    // pass, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mETSearch'", EditText.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRcvChild = Utils.findRequiredViewAsType(source, R.id.rcv_child, "field 'mRcvChild'", RecyclerView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", SearchLayout.class);
    target.mLayoutShrink = Utils.findRequiredViewAsType(source, R.id.layout_shrink, "field 'mLayoutShrink'", ShrinkLinearLayout.class);
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_child_choose, "field 'mLayoutChoose'", ChildChooseLayout.class);
  }

  @Override
  public void unbind() {
    SearchChildActivity target = this.target;
    // A second unbind call lands here, because the first call nulled target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTVBack = null;
    target.mETSearch = null;
    target.mViewFlipper = null;
    target.mRcvChild = null;
    target.mLayoutSearch = null;
    target.mLayoutShrink = null;
    target.mLayoutChoose = null;

    // Removing the listener ends the anonymous class's hold on the activity through the captured
    // target parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
