/*
 * Looks up three views of a TakePhotoTipLayout inside the given source view and stores them in its
 * fields; unbind clears them again.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

/**
 * Binds three required views of TakePhotoTipLayout by id. A missing or wrongly typed view throws
 * during construction.
 */
public final class TakePhotoTipLayout_ViewBinding implements Unbinder {
  private TakePhotoTipLayout target;

  @UiThread
  public TakePhotoTipLayout_ViewBinding(TakePhotoTipLayout target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the view is missing or has another
    // type.
    target.mPicTip = Utils.findRequiredViewAsType(source, R.id.tv_pic_tip, "field 'mPicTip'", ImageView.class);
    target.mTVUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic, "field 'mTVUpload'", TextView.class);
    target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'mLayoutTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TakePhotoTipLayout target = this.target;
    // A second unbind throws instead of passing quietly. Clearing target just below is what makes
    // this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicTip = null;
    target.mTVUpload = null;
    target.mLayoutTip = null;
  }
}
