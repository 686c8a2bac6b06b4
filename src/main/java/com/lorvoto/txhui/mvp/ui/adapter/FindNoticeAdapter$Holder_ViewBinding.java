/*
 * Connects a FindNoticeAdapter.Holder to its row. The constructor finds R.id.tv_title, which must
 * be a TextView, and stores it in mTVTest; unbind() clears that field.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds the title of one FindNoticeAdapter row.
 */
public final class FindNoticeAdapter$Holder_ViewBinding implements Unbinder {
  private FindNoticeAdapter.Holder target;

  @UiThread
  public FindNoticeAdapter$Holder_ViewBinding(FindNoticeAdapter.Holder target, View source) {
    this.target = target;

    target.mTVTest = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTest'", TextView.class);
  }

  @Override
  public void unbind() {
    FindNoticeAdapter.Holder target = this.target;
    // A second unbind() throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTest = null;
  }
}
