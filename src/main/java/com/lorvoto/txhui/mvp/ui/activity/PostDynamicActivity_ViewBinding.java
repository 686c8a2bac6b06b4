/*
 * Finds the top bar, content input, photo and children RecyclerViews, and post button of
 * PostDynamicActivity in a root view, and stores them in the activity's fields. No click handlers
 * are bound here, so unbind only nulls the fields. Each lookup throws if the id is missing or the
 * view has the wrong type, and unbind throws when called a second time.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class PostDynamicActivity_ViewBinding implements Unbinder {
  private PostDynamicActivity target;

  @UiThread
  public PostDynamicActivity_ViewBinding(PostDynamicActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mETContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mETContent'", EditText.class);
    target.mRcvPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_photo, "field 'mRcvPhoto'", RecyclerView.class);
    target.mRcvChildren = Utils.findRequiredViewAsType(source, R.id.rcv_children, "field 'mRcvChildren'", RecyclerView.class);
    // The post button is only stored here; any click handling must be set up by the activity
    // itself.
    target.mBtnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'mBtnPost'", Button.class);
  }

  @Override
  public void unbind() {
    PostDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mETContent = null;
    target.mRcvPhoto = null;
    target.mRcvChildren = null;
    target.mBtnPost = null;
  }
}
