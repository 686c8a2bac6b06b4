/*
 * Binds a SearchLayout's mIVDelHistory image view and its mLayoutHistory and mLayoutHot flow
 * layouts by id from a source view, and nulls them on unbind.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.lorvoto.txhui.R;

public final class SearchLayout_ViewBinding implements Unbinder {
  private SearchLayout target;

  @UiThread
  public SearchLayout_ViewBinding(SearchLayout target, View source) {
    this.target = target;

    // A missing id or a view of another type throws while binding, so all three must be in the
    // layout.
    target.mIVDelHistory = Utils.findRequiredViewAsType(source, R.id.iv_del_history, "field 'mIVDelHistory'", ImageView.class);
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", FlowLayout.class);
    target.mLayoutHot = Utils.findRequiredViewAsType(source, R.id.layout_search_hot, "field 'mLayoutHot'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchLayout target = this.target;
    // Only one unbind is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVDelHistory = null;
    target.mLayoutHistory = null;
    target.mLayoutHot = null;
  }
}
