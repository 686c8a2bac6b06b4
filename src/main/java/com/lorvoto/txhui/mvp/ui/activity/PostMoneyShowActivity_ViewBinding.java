/*
 * Binds PostMoneyShowActivity's top bar, role container, base-info layout, protocol checkbox,
 * detail text and add-role button from a root view into the activity's fields. Four views send
 * clicks to onViewClicked: the detail text, the add-role button, the add-image icon and the post
 * button. The detail field here is a clickable TextView rather than an editor, so tapping it
 * reaches the same handler as the buttons. Lookups throw at once on a missing id or a wrong type.
 * unbind nulls the six fields, detaches four listeners and throws if called twice.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.MoneyShowBaseInfoLayuot;
import com.lorvoto.txhui.mvp.ui.widget.LinkCheckBox;

public final class PostMoneyShowActivity_ViewBinding implements Unbinder {
  private PostMoneyShowActivity target;

  /**
   * Needed separately because the activity's mETDetail field is nulled before the listeners are
   * removed.
   */
  private View viewEtDetail;

  private View viewBtnAddRole;

  private View viewIvAddImage;

  /**
   * The post button is held only here, since the activity has no field for it.
   */
  private View viewBtnPost;

  @UiThread
  public PostMoneyShowActivity_ViewBinding(final PostMoneyShowActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mLayoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mLayoutRole'", LinearLayout.class);
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", MoneyShowBaseInfoLayuot.class);
    target.mCBProtocal = Utils.findRequiredViewAsType(source, R.id.cb_protocal, "field 'mCBProtocal'", LinkCheckBox.class);
    // castView throws if R.id.et_detail is not a TextView. The uncast view is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.et_detail, "field 'mETDetail' and method 'onViewClicked'");
    target.mETDetail = Utils.castView(view, R.id.et_detail, "field 'mETDetail'", TextView.class);
    viewEtDetail = view;
    // onViewClicked receives the detail text as v and must tell it apart from the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add-role button is looked up once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_role, "field 'mBtnAddRole' and method 'onViewClicked'");
    target.mBtnAddRole = Utils.castView(view, R.id.btn_add_role, "field 'mBtnAddRole'", QMUIRoundButton.class);
    viewBtnAddRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the post button below are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "method 'onViewClicked'");
    viewIvAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onViewClicked'");
    viewBtnPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostMoneyShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, any later unbind call throws IllegalStateException.
    this.target = null;

    target.mTopBar = null;
    target.mLayoutRole = null;
    target.mLayoutBaseInfo = null;
    target.mCBProtocal = null;
    target.mETDetail = null;
    target.mBtnAddRole = null;

    // All four listeners capture target, so each is removed to release the activity.
    viewEtDetail.setOnClickListener(null);
    viewEtDetail = null;
    viewBtnAddRole.setOnClickListener(null);
    viewBtnAddRole = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
  }
}
