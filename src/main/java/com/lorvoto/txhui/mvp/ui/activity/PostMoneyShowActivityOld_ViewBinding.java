/*
 * Binds PostMoneyShowActivityOld's top bar, role container, base-info layout, protocol checkbox,
 * rich text editor and add-role button from a root view into the activity's fields. Clicks from
 * the add-role button, the add-image icon and the post button all go to onViewClicked. The plain
 * field lookups come first, and then the three clickable views get debouncing listeners. Any
 * missing id or wrong type throws during construction. unbind nulls the six fields, then detaches
 * the three listeners, and throws on a second call.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.MoneyShowBaseInfoLayuot;
import com.lorvoto.txhui.mvp.ui.widget.LinkCheckBox;
import com.lorvoto.txhui.mvp.ui.widget.RichTextEditor.RichTextEditor;

public final class PostMoneyShowActivityOld_ViewBinding implements Unbinder {
  private PostMoneyShowActivityOld target;

  /**
   * Kept so unbind can detach listeners. Two of these views are not stored on the activity at all.
   */
  private View viewBtnAddRole;

  private View viewIvAddImage;

  private View viewBtnPost;

  @UiThread
  public PostMoneyShowActivityOld_ViewBinding(final PostMoneyShowActivityOld target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mLayoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mLayoutRole'", LinearLayout.class);
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", MoneyShowBaseInfoLayuot.class);
    // The checkbox is only stored; reading its checked state is left to the activity.
    target.mCBProtocal = Utils.findRequiredViewAsType(source, R.id.cb_protocal, "field 'mCBProtocal'", LinkCheckBox.class);
    target.mETDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mETDetail'", RichTextEditor.class);
    // One lookup serves both the field, after castView checks the QMUIRoundButton type, and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_role, "field 'mBtnAddRole' and method 'onViewClicked'");
    target.mBtnAddRole = Utils.castView(view, R.id.btn_add_role, "field 'mBtnAddRole'", QMUIRoundButton.class);
    viewBtnAddRole = view;
    // Each debouncing listener ignores a repeat click that comes before clicking is enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add-image icon is bound only to forward clicks and has no activity field.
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
    PostMoneyShowActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call throws at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mLayoutRole = null;
    target.mLayoutBaseInfo = null;
    target.mCBProtocal = null;
    target.mETDetail = null;
    target.mBtnAddRole = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewBtnAddRole.setOnClickListener(null);
    viewBtnAddRole = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
  }
}
