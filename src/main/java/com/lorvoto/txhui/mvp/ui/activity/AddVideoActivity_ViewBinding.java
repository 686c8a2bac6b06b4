/*
 * Binds six views of the add-video screen into AddVideoActivity's fields and forwards clicks on
 * the video thumbnail and the post button to onClick(View). Those two clickable views are also
 * kept privately, so unbind() can detach their listeners after clearing the fields.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class AddVideoActivity_ViewBinding implements Unbinder {
  private AddVideoActivity target;

  private View ivVideoView;

  private View btnPostView;

  @UiThread
  public AddVideoActivity_ViewBinding(AddVideoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException with the quoted description when the id is
    // missing or the type differs.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'mIVVdieo' and method 'onClick'");
    target.mIVVdieo = Utils.castView(view, R.id.iv_video, "field 'mIVVdieo'", ImageView.class);
    ivVideoView = view;
    // Both listeners call the same onClick, which must branch on v's id to tell the thumbnail from
    // the post button. Debouncing drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mETContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mETContent'", EditText.class);
    target.mTVTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTVTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
    // Here mBtnPost is a QMUIRoundButton, not the plain Button used for the same field name in
    // AddExperienceActivity_ViewBinding, so the activity's field type must accept it.
    target.mBtnPost = Utils.castView(view, R.id.btn_post, "field 'mBtnPost'", QMUIRoundButton.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTVVideoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVideoActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIVVdieo = null;
    target.mETContent = null;
    target.mTVTip = null;
    target.mBtnPost = null;
    target.mTVVideoTime = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
