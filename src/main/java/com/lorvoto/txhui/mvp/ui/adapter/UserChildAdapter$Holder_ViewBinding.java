/*
 * Connects a UserChildAdapter.Holder to the ten views of its row. The constructor looks up each
 * one by id and casts it to the type of the holder field. That includes the SpanTextView for the
 * progress text and a QMUIRoundButton for the edit button. A layout that lacks one of these ids,
 * or uses another view class, therefore fails at binding time rather than when the row is filled.
 * unbind() reverses this by nulling every field, after which the holder's views must not be used.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.mvp.ui.widget.SpanTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

/**
 * Binds the views of one UserChildAdapter row: avatar, name, badges, id, profile progress, counts and the edit button.
 */
public final class UserChildAdapter$Holder_ViewBinding implements Unbinder {
  private UserChildAdapter.Holder target;

  @UiThread
  public UserChildAdapter$Holder_ViewBinding(UserChildAdapter.Holder target, View source) {
    this.target = target;

    target.mIVHeader = Utils.findRequiredViewAsType(source, R.id.iv_my_child_header, "field 'mIVHeader'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    target.mIVStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIVStart'", ImageView.class);
    target.mIVVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIVVip'", ImageView.class);
    target.mTVId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTVId'", TextView.class);
    // This lookup needs the view at R.id.tv_info_progress to be a SpanTextView, not a plain
    // TextView.
    target.mTVProgress = Utils.findRequiredViewAsType(source, R.id.tv_info_progress, "field 'mTVProgress'", SpanTextView.class);
    target.mTVPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'mTVPicNum'", TextView.class);
    target.mTVCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTVCardNum'", TextView.class);
    target.mTVVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'mTVVideoNum'", TextView.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    UserChildAdapter.Holder target = this.target;
    // The target is cleared first, so a second unbind() reaches this check and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVHeader = null;
    target.mTVName = null;
    target.mIVStart = null;
    target.mIVVip = null;
    target.mTVId = null;
    target.mTVProgress = null;
    target.mTVPicNum = null;
    target.mTVCardNum = null;
    target.mTVVideoNum = null;
    target.mBtnEdit = null;
  }
}
