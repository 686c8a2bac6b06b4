/*
 * Binds the login screen: the phone and password ClearEditText inputs, the login button and the
 * forgot-password text. Clicks on those two controls and on the layout_wechat_login view all go to
 * the activity's single onClick. unbind nulls the five activity fields, removes the three
 * listeners and throws IllegalStateException if called again.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.ClearEditText;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View forgetPassView;

  private View wechatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", ClearEditText.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mPass'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", QMUIRoundButton.class);
    loginView = view;
    // Each listener forwards the clicked view, so onClick distinguishes the login button,
    // forgot-password text and login layout by id. Repeated taps within one debounce window call
    // it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'mForgetPass' and method 'onClick'");
    target.mForgetPass = Utils.castView(view, R.id.tv_forget_pass, "field 'mForgetPass'", TextView.class);
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no activity field, so wechatLoginView is the only reference unbind uses to
    // detach it.
    view = Utils.findRequiredView(source, R.id.layout_wechat_login, "method 'onClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPhone = null;
    target.mPass = null;
    target.mLogin = null;
    target.mForgetPass = null;

    // Listeners are removed after the fields are cleared. The views stay in their hierarchy; only
    // their listeners' capture of the activity is released.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}
