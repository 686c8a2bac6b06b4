/*
 * Binds eight views of the add-experience screen into AddExperienceActivity's fields and sends
 * clicks on the post button to its onClick(View). Only the post button gets a listener, so it
 * alone is also kept in btnPostView. unbind() nulls the fields and removes that one listener.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class AddExperienceActivity_ViewBinding implements Unbinder {
  private AddExperienceActivity target;

  /**
   * Kept only so that unbind() can remove the post button's listener.
   */
  private View btnPostView;

  @UiThread
  public AddExperienceActivity_ViewBinding(AddExperienceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException with the quoted description if the id is missing
    // or the view is not of the stated class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mETContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mETContent'", EditText.class);
    target.mLayoutClassify = Utils.findRequiredViewAsType(source, R.id.layout_classify, "field 'mLayoutClassify'", LinearLayout.class);
    target.mCBSync = Utils.findRequiredViewAsType(source, R.id.cb_sync, "field 'mCBSync'", CheckBox.class);
    target.mRGClassify = Utils.findRequiredViewAsType(source, R.id.rg_classify, "field 'mRGClassify'", RadioGroup.class);
    target.mTVTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTVTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
    target.mBtnPost = Utils.castView(view, R.id.btn_post, "field 'mBtnPost'", Button.class);
    btnPostView = view;
    // A second tap on post that arrives before the debouncing listener has re-enabled itself is
    // dropped, so it does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_photo, "field 'mRcvPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddExperienceActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mETContent = null;
    target.mLayoutClassify = null;
    target.mCBSync = null;
    target.mRGClassify = null;
    target.mTVTextNum = null;
    target.mBtnPost = null;
    target.mRcvPhoto = null;

    // Removing the listener releases the anonymous handler's hold on the activity.
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
