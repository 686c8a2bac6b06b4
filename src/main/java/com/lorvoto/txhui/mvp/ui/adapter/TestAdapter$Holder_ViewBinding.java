/*
 * Connects a TestAdapter.Holder to its row by storing the TextView R.id.tv_title in mTitle. The
 * lookup fails if that view is missing or is not a TextView.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds the title of one TestAdapter row.
 */
public final class TestAdapter$Holder_ViewBinding implements Unbinder {
  private TestAdapter.Holder target;

  @UiThread
  public TestAdapter$Holder_ViewBinding(TestAdapter.Holder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAdapter.Holder target = this.target;
    // unbind() works once; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
