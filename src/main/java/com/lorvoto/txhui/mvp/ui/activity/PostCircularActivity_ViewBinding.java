/*
 * Binds the views of PostCircularActivity from a root view into the activity's fields. Clicks from
 * four views go to one handler, onViewClicked: the add-role button, the detail text, the add-image
 * icon and the post button. The detail view here is a plain TextView that also takes clicks, so it
 * is both a field and a click source. The constructor fails at once on a missing id or a wrong
 * type. unbind nulls the five fields, detaches all four listeners and throws on a second call.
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
import com.lorvoto.txhui.mvp.ui.layout.CircularBaseInfoLayuot;

public final class PostCircularActivity_ViewBinding implements Unbinder {
  private PostCircularActivity target;

  /**
   * References to the four clickable views, kept only so unbind can detach their listeners.
   */
  private View viewBtnAddRole;

  /**
   * Needed because et_detail is both stored on the activity and clickable, and the activity field
   * is nulled before the listeners are removed.
   */
  private View viewEtDetail;

  private View viewIvAddImage;

  private View viewBtnPost;

  @UiThread
  public PostCircularActivity_ViewBinding(final PostCircularActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // Fetched as a plain View so the same instance can be cast for the field and used for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add_role, "field 'mBtnAddRole' and method 'onViewClicked'");
    target.mBtnAddRole = Utils.castView(view, R.id.btn_add_role, "field 'mBtnAddRole'", QMUIRoundButton.class);
    viewBtnAddRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView throws if R.id.et_detail is not a TextView, which means a layout that still uses a
    // rich text editor there fails when binding.
    view = Utils.findRequiredView(source, R.id.et_detail, "field 'mETDetail' and method 'onViewClicked'");
    target.mETDetail = Utils.castView(view, R.id.et_detail, "field 'mETDetail'", TextView.class);
    viewEtDetail = view;
    // Clicks on the detail text reach onViewClicked like the buttons do, so the handler must check
    // which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", CircularBaseInfoLayuot.class);
    target.mLayoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mLayoutRole'", LinearLayout.class);
    // The add-image icon and the post button have no activity field and are bound only to forward
    // clicks.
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
    PostCircularActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mBtnAddRole = null;
    target.mETDetail = null;
    target.mLayoutBaseInfo = null;
    target.mLayoutRole = null;

    // Each listener captures target, so all four are removed to release the activity.
    viewBtnAddRole.setOnClickListener(null);
    viewBtnAddRole = null;
    viewEtDetail.setOnClickListener(null);
    viewEtDetail = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
  }
}
