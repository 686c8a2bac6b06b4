/*
 * Binds the top bar, rich text editor, base-info layout, role container and add-role button of
 * PostCircularActivityOld from a root view. Clicks from three views (the add-role button, the
 * add-image icon and the post button) all go to the activity's single onViewClicked, which has to
 * tell them apart by the View it receives. The constructor performs every lookup and throws at
 * once on a missing id or a wrong type. unbind nulls the five fields, detaches the three listeners
 * and throws if it is called again.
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
import com.lorvoto.txhui.mvp.ui.layout.CircularBaseInfoLayuot;
import com.lorvoto.txhui.mvp.ui.widget.RichTextEditor.RichTextEditor;

public final class PostCircularActivityOld_ViewBinding implements Unbinder {
  private PostCircularActivityOld target;

  /**
   * These three click views are kept here so unbind can reach them. The add-image icon and the
   * post button have no field on the activity, so these are the only references to them.
   */
  private View viewBtnAddRole;

  private View viewIvAddImage;

  private View viewBtnPost;

  @UiThread
  public PostCircularActivityOld_ViewBinding(final PostCircularActivityOld target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // The raw view is fetched once, cast for the activity field and reused for the listener, so
    // one id serves both roles.
    view = Utils.findRequiredView(source, R.id.btn_add_role, "field 'mBtnAddRole' and method 'onViewClicked'");
    target.mBtnAddRole = Utils.castView(view, R.id.btn_add_role, "field 'mBtnAddRole'", QMUIRoundButton.class);
    viewBtnAddRole = view;
    // The debouncing listener drops a repeat click that comes before clicking is enabled again, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mETDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mETDetail'", RichTextEditor.class);
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", CircularBaseInfoLayuot.class);
    target.mLayoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mLayoutRole'", LinearLayout.class);
    // This view is bound only for its click and gets no activity field.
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
    PostCircularActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as spent, so later calls fail at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mBtnAddRole = null;
    target.mETDetail = null;
    target.mLayoutBaseInfo = null;
    target.mLayoutRole = null;

    // Removing each listener releases the reference it holds to the activity through the captured
    // target.
    viewBtnAddRole.setOnClickListener(null);
    viewBtnAddRole = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
  }
}
