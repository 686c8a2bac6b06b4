/*
 * Connects a PostPhotoAdapter.Holder to its row. The constructor finds the picture and delete
 * ImageViews by id and assigns them, so the row layout must contain both; unbind() clears them and
 * the target.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds the picture and its delete button of one PostPhotoAdapter row.
 */
public final class PostPhotoAdapter$Holder_ViewBinding implements Unbinder {
  private PostPhotoAdapter.Holder target;

  @UiThread
  public PostPhotoAdapter$Holder_ViewBinding(PostPhotoAdapter.Holder target, View source) {
    this.target = target;

    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIVPic'", ImageView.class);
    target.mIVDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIVDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostPhotoAdapter.Holder target = this.target;
    // Calling unbind() a second time throws, as the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPic = null;
    target.mIVDel = null;
  }
}
