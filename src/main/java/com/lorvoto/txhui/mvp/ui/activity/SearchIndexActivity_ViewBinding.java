/*
 * Binds SearchIndexActivity's search header and four SearchIndexContentLayout sections to its
 * fields. The four sections are circular, activity, contest and child. Clicks on the back text go
 * to onClick through a debouncing listener. The four sections share one class and differ only by
 * id, so each field depends on its own layout id. Construction must follow setting the activity's
 * content view. unbind clears all nine fields plus the listener, and it throws on a second call.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.SearchIndexContentLayout;
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout;

public final class SearchIndexActivity_ViewBinding implements Unbinder {
  private SearchIndexActivity target;

  /**
   * This is the only view given a listener here; it is stored so unbind can remove that listener.
   */
  private View viewBack;

  @UiThread
  public SearchIndexActivity_ViewBinding(final SearchIndexActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mTopBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTVBack' and method 'onClick'");
    target.mTVBack = Utils.castView(view, R.id.tv_back, "field 'mTVBack'", TextView.class);
    viewBack = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the same activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mETSearch'", EditText.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", SearchLayout.class);
    // These four lookups pass the same expected class, so two ids swapped in the layout would bind
    // without error, but to the wrong sections.
    target.mLayoutCircular = Utils.findRequiredViewAsType(source, R.id.layout_circular, "field 'mLayoutCircular'", SearchIndexContentLayout.class);
    target.mLayoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'mLayoutActivity'", SearchIndexContentLayout.class);
    target.mLayoutContest = Utils.findRequiredViewAsType(source, R.id.layout_contest, "field 'mLayoutContest'", SearchIndexContentLayout.class);
    target.mLayoutChild = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'mLayoutChild'", SearchIndexContentLayout.class);
  }

  @Override
  public void unbind() {
    SearchIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTVBack = null;
    target.mETSearch = null;
    target.mViewFlipper = null;
    target.mLayoutSearch = null;
    target.mLayoutCircular = null;
    target.mLayoutActivity = null;
    target.mLayoutContest = null;
    target.mLayoutChild = null;

    // viewBack needs no null check, because any failed lookup in the constructor aborts
    // construction, so no binding exists without it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
