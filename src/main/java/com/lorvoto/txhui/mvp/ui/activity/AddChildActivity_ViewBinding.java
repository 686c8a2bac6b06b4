/*
 * Binds ten views of the add-child screen from a root view into AddChildActivity's fields. Clicks
 * on the header image, the art picture, the upload-complete button and the commit-tag button are
 * forwarded to the activity's onClick(View). The constructor resolves all fields in one pass and
 * keeps those four clickable views privately. unbind() reverses both steps. Construction runs on
 * the UI thread, and unbind() is allowed once.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.AddChildInfoLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class AddChildActivity_ViewBinding implements Unbinder {
  private AddChildActivity target;

  /**
   * These four references exist so that unbind() can detach the listeners the constructor sets.
   */
  private View ivHeaderView;

  private View ivArtPicView;

  private View btnUploadCompleteView;

  private View btnCommitTagView;

  @UiThread
  public AddChildActivity_ViewBinding(AddChildActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the field description when the
    // id is absent or the view has another type, so a layout change shows up at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", AddChildInfoLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIVHeader' and method 'onClick'");
    target.mIVHeader = Utils.castView(view, R.id.iv_header, "field 'mIVHeader'", ImageView.class);
    ivHeaderView = view;
    // All four handlers share onClick, which must dispatch on v's id. The debouncing listener
    // ignores a click arriving before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_art_pic, "field 'mIVArtPic' and method 'onClick'");
    target.mIVArtPic = Utils.castView(view, R.id.iv_art_pic, "field 'mIVArtPic'", ImageView.class);
    ivArtPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_complete, "field 'mBtnuploadPic' and method 'onClick'");
    // mBtnuploadPic is cast to QMUIRoundButton, while mBtnCommitTag below is a plain Button. Each
    // activity field's type must accept the class given here, or castView throws.
    target.mBtnuploadPic = Utils.castView(view, R.id.btn_upload_complete, "field 'mBtnuploadPic'", QMUIRoundButton.class);
    btnUploadCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvSelected = Utils.findRequiredViewAsType(source, R.id.rcv_selected_tag, "field 'mRcvSelected'", RecyclerView.class);
    target.mTLTag = Utils.findRequiredViewAsType(source, R.id.tl_recommand_tag, "field 'mTLTag'", TagFlowLayout.class);
    target.mTLAblilities = Utils.findRequiredViewAsType(source, R.id.tl_recommand_abilities, "field 'mTLAblilities'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_tag, "field 'mBtnCommitTag' and method 'onClick'");
    target.mBtnCommitTag = Utils.castView(view, R.id.btn_commit_tag, "field 'mBtnCommitTag'", Button.class);
    btnCommitTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddChildActivity target = this.target;
    // target doubles as the bound/unbound flag: once it is null, a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind() has run, the activity reads null for each of these ten fields.
    target.mTopBar = null;
    target.mViewFlipper = null;
    target.mLayoutInfo = null;
    target.mIVHeader = null;
    target.mIVArtPic = null;
    target.mBtnuploadPic = null;
    target.mRcvSelected = null;
    target.mTLTag = null;
    target.mTLAblilities = null;
    target.mBtnCommitTag = null;

    // Listeners are detached so that the handlers, which capture the activity, are no longer
    // referenced from the views.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    ivArtPicView.setOnClickListener(null);
    ivArtPicView = null;
    btnUploadCompleteView.setOnClickListener(null);
    btnUploadCompleteView = null;
    btnCommitTagView.setOnClickListener(null);
    btnCommitTagView = null;
  }
}
