/*
 * Binds SearchActivityActivity's toolbar, back text, search input, view flipper, search layout and
 * result list from a root view into the activity's fields, and sends clicks on the back text to
 * its onClick. Each lookup throws at once if the id is missing or the view has the wrong type.
 * unbind nulls the six fields, detaches the one listener and throws if called a second time.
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
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout;

public final class SearchActivityActivity_ViewBinding implements Unbinder {
  private SearchActivityActivity target;

  /**
   * The only view given a listener, held so unbind can remove it.
   */
  private View viewTvBack;

  @UiThread
  public SearchActivityActivity_ViewBinding(final SearchActivityActivity target, View source) {
    this.target = target;

    View view;
    // The field named mTopBar is bound to R.id.toolBar and typed as a support Toolbar, not a
    // QMUITopBar, so the layout must use that id and type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mTopBar'", Toolbar.class);
    // The back control is a TextView. It is cast for the field, and the same view instance takes
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTVBack' and method 'onClick'");
    target.mTVBack = Utils.castView(view, R.id.tv_back, "field 'mTVBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups only fill fields. A SearchLayout or RecyclerView of the wrong type
    // makes findRequiredViewAsType throw.
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mETSearch'", EditText.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", SearchLayout.class);
    target.mRcvActivity = Utils.findRequiredViewAsType(source, R.id.rcv_activity, "field 'mRcvActivity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target stays null, so every further unbind call throws.
    this.target = null;

    target.mTopBar = null;
    target.mTVBack = null;
    target.mETSearch = null;
    target.mViewFlipper = null;
    target.mLayoutSearch = null;
    target.mRcvActivity = null;

    // Detaching the listener releases the activity that the anonymous listener captured.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
