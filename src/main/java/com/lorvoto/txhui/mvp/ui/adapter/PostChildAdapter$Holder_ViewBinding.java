/*
 * Connects a PostChildAdapter.Holder to its row by finding the ImageView R.id.iv_pic and storing
 * it in mIVPic; unbind() drops it again.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds the avatar of one PostChildAdapter row.
 */
public final class PostChildAdapter$Holder_ViewBinding implements Unbinder {
  private PostChildAdapter.Holder target;

  @UiThread
  public PostChildAdapter$Holder_ViewBinding(PostChildAdapter.Holder target, View source) {
    this.target = target;

    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIVPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostChildAdapter.Holder target = this.target;
    // A repeated unbind() throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPic = null;
  }
}
