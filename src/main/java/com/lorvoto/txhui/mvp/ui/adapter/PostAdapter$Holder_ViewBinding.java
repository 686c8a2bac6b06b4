/*
 * Connects a PostAdapter.Holder to its row. The constructor looks up the picture and the caption
 * by id and assigns them to the holder, failing when either view is absent or of the wrong type;
 * unbind() sets them back to null.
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
 * Binds the picture and the caption of one PostAdapter row.
 */
public final class PostAdapter$Holder_ViewBinding implements Unbinder {
  private PostAdapter.Holder target;

  @UiThread
  public PostAdapter$Holder_ViewBinding(PostAdapter.Holder target, View source) {
    this.target = target;

    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIVPic'", ImageView.class);
    target.mTVText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTVText'", TextView.class);
  }

  @Override
  public void unbind() {
    PostAdapter.Holder target = this.target;
    // Only the first unbind() succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPic = null;
    target.mTVText = null;
  }
}
