/*
 * Binds CameraActivity's start image, camera preview container and chronometer to the activity's
 * fields, and sends debounced clicks on the start image to the activity's onClick. unbind clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Kept so unbind can still remove the listener from the start image after the activity's own
   * field is nulled.
   */
  private View startView;

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'mIVStart' and method 'onClick'");
    target.mIVStart = Utils.castView(view, R.id.iv_start, "field 'mIVStart'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutCamera = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mLayoutCamera'", LinearLayout.class);
    target.mTVChrono = Utils.findRequiredViewAsType(source, R.id.tv_chrono, "field 'mTVChrono'", Chronometer.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVStart = null;
    target.mLayoutCamera = null;
    target.mTVChrono = null;

    // Detaching the listener drops the view's reference back to the activity, which the listener
    // carries.
    startView.setOnClickListener(null);
    startView = null;
  }
}
