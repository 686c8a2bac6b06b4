/*
 * Binds NoticeFragment.mRecyclerView to the view with ID recyclerView under source using
 * ButterKnife, and unbind, allowed only once, nulls that field.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  /**
   * This binding looks up recyclerView, not rcv_list, and throws IllegalStateException if it is
   * missing or not a RecyclerView.
   */
  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
