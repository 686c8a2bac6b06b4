/*
 * Binds AllPhotoActivity's top bar, photo list and upload button, and forwards upload-button
 * clicks to onClick(View). The button is stored both in the activity field and in btnUploadView.
 * unbind() clears the fields, then uses btnUploadView to remove the listener.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class AllPhotoActivity_ViewBinding implements Unbinder {
  private AllPhotoActivity target;

  private View btnUploadView;

  @UiThread
  public AllPhotoActivity_ViewBinding(AllPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRcvPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_photo, "field 'mRcvPhoto'", RecyclerView.class);
    // Throws an IllegalStateException naming this description if R.id.btn_upload is absent, and
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onClick'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    btnUploadView = view;
    // The debouncing listener suppresses a second tap that arrives before it has re-enabled
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllPhotoActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRcvPhoto = null;
    target.mBtnUpload = null;

    // Removing the listener still works after the activity's field is nulled, because
    // btnUploadView is a separate reference.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
