/*
 * Binds SearchCircularActivity's toolbar, search box, filter layout and notice list by id. Clicks
 * on the back image go to the activity's onClick through a debouncing listener. The back image has
 * no field of its own, so only viewBack keeps it. unbind uses that reference to detach the
 * listener after it nulls the four view fields.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.CircularFilterLayout;

public final class SearchCircularActivity_ViewBinding implements Unbinder {
  private SearchCircularActivity target;

  private View viewBack;

  @UiThread
  public SearchCircularActivity_ViewBinding(final SearchCircularActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mTopBar'", Toolbar.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mETSearch'", EditText.class);
    // The filter layout is looked up under the layotu_filter id, and the class check is against
    // CircularFilterLayout.
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layotu_filter, "field 'mLayoutFilter'", CircularFilterLayout.class);
    target.mRcvNotice = Utils.findRequiredViewAsType(source, R.id.rcv_notice, "field 'mRcvNotice'", RecyclerView.class);
    // The description names only the method, because this view is looked up solely to attach the
    // click handler; a missing iv_back still throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCircularActivity target = this.target;
    // This blocks a second unbind, so the binding cannot be reused after this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mETSearch = null;
    target.mLayoutFilter = null;
    target.mRcvNotice = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
