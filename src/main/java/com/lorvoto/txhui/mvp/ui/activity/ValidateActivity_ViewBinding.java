/*
 * Binds the views of the validation screen's layout onto a ValidateActivity's fields and connects
 * its clickable views to the activity's click handlers. The constructor looks up every view under
 * source by id and stores each one on the target. It also keeps a private reference to every view
 * that was given a listener. Later, unbind uses those references to detach the listeners, and it
 * nulls the target's fields. Construct it once the layout is in place, and call unbind at most
 * once.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.ClearEditText;
import com.lorvoto.txhui.mvp.ui.widget.LinkCheckBox;
import com.xw.repo.XEditText;

public final class ValidateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ValidateActivity target;

  /**
   * Kept only so unbind can remove the listener set here; the four view fields below follow the
   * same pattern.
   */
  private View viewGetValidate;

  private View viewPicValidate;

  private View viewCommit;

  private View viewCommitFind;

  private View viewWechatLogin;

  @UiThread
  public ValidateActivity_ViewBinding(final ValidateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // source or the view has another type, so a layout mismatch fails here rather than as a later
    // null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mETPhone'", ClearEditText.class);
    target.mETOldPass = Utils.findRequiredViewAsType(source, R.id.tv_old_pass, "field 'mETOldPass'", XEditText.class);
    target.mETPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mETPass'", XEditText.class);
    target.mETSurePass = Utils.findRequiredViewAsType(source, R.id.tv_sure_pass, "field 'mETSurePass'", XEditText.class);
    target.mETPhoneValidate = Utils.findRequiredViewAsType(source, R.id.tv_phone_validate, "field 'mETPhoneValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_validate, "field 'mBtnGetValidate' and method 'onClick'");
    target.mBtnGetValidate = Utils.castView(view, R.id.btn_get_validate, "field 'mBtnGetValidate'", Button.class);
    viewGetValidate = view;
    // The get-validate button, the picture-validate image, the commit button and the wechat layout
    // all call the same onClick, so that method has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mETPicValidate = Utils.findRequiredViewAsType(source, R.id.et_pic_validate, "field 'mETPicValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_validate, "field 'mIVPicValidate' and method 'onClick'");
    target.mIVPicValidate = Utils.castView(view, R.id.iv_pic_validate, "field 'mIVPicValidate'", ImageView.class);
    viewPicValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLBProtocol = Utils.findRequiredViewAsType(source, R.id.lb_protocol, "field 'mLBProtocol'", LinkCheckBox.class);
    target.mETPassFind = Utils.findRequiredViewAsType(source, R.id.tv_pass_find, "field 'mETPassFind'", XEditText.class);
    target.mETSurePassFind = Utils.findRequiredViewAsType(source, R.id.tv_sure_pass_find, "field 'mETSurePassFind'", XEditText.class);
    // Only this button calls onClickFind instead of onClick.
    view = Utils.findRequiredView(source, R.id.btn_commit_find, "field 'mBtnCommitFind' and method 'onClickFind'");
    target.mBtnCommitFind = Utils.castView(view, R.id.btn_commit_find, "field 'mBtnCommitFind'", Button.class);
    viewCommitFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFind(v);
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    // This layout is bound for its click only; no field of the target receives it, so
    // viewWechatLogin is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.layout_wechat_login, "method 'onClick'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateActivity target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mTopBar = null;
    target.mETPhone = null;
    target.mETOldPass = null;
    target.mETPass = null;
    target.mETSurePass = null;
    target.mETPhoneValidate = null;
    target.mBtnGetValidate = null;
    target.mETPicValidate = null;
    target.mIVPicValidate = null;
    target.mBtnCommit = null;
    target.mLBProtocol = null;
    target.mETPassFind = null;
    target.mETSurePassFind = null;
    target.mBtnCommitFind = null;
    target.mViewFlipper = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // the target.
    viewGetValidate.setOnClickListener(null);
    viewGetValidate = null;
    viewPicValidate.setOnClickListener(null);
    viewPicValidate = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCommitFind.setOnClickListener(null);
    viewCommitFind = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
  }
}
