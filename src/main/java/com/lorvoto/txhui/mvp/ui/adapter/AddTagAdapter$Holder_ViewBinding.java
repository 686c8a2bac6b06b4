/*
 * Connects an AddTagAdapter.Holder to its row view. The constructor finds the tag text and the
 * delete button by id and stores them in the holder, so both must exist in the row layout with
 * these view types.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds the tag text and its delete button of one AddTagAdapter row.
 */
public final class AddTagAdapter$Holder_ViewBinding implements Unbinder {
  private AddTagAdapter.Holder target;

  @UiThread
  public AddTagAdapter$Holder_ViewBinding(AddTagAdapter.Holder target, View source) {
    this.target = target;

    target.mTVTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTVTag'", TextView.class);
    target.mIVDelTag = Utils.findRequiredViewAsType(source, R.id.iv_del_tag, "field 'mIVDelTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddTagAdapter.Holder target = this.target;
    // A second unbind() throws here, since the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTag = null;
    target.mIVDelTag = null;
  }
}
