/*
 * Connects SearchDiscoveryActivity to its toolbar, back text, search box, view flipper, search
 * layout and result list. Clicks on the back text go to the activity's onClick through a
 * debouncing listener. The source must be the activity's root after its layout is set, since each
 * lookup throws if an id is absent or holds another type. unbind nulls the same six fields and the
 * listener, and it throws if run a second time.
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

public final class SearchDiscoveryActivity_ViewBinding implements Unbinder {
  private SearchDiscoveryActivity target;

  private View viewBack;

  @UiThread
  public SearchDiscoveryActivity_ViewBinding(final SearchDiscoveryActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mTopBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTVBack' and method 'onClick'");
    // castView checks the view already found against TextView and throws rather than assign a view
    // of another type.
    target.mTVBack = Utils.castView(view, R.id.tv_back, "field 'mTVBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mETSearch'", EditText.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", SearchLayout.class);
    // The list field is named mRcvList but is filled from the rcv_activity id; the string supplies
    // the field name for any error message.
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_activity, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchDiscoveryActivity target = this.target;
    // Copying target to a local and nulling the field first means that if a later step in this
    // method fails, the binding is still marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTVBack = null;
    target.mETSearch = null;
    target.mViewFlipper = null;
    target.mLayoutSearch = null;
    target.mRcvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
