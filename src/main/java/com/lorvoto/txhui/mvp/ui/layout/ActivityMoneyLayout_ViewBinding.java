/*
 * Binds a row container and two buttons into ActivityMoneyLayout, and sends debounced clicks from
 * both buttons to the same onClick, which receives the clicked view so it can tell them apart.
 * Each clickable view is also stored here so unbind can detach its listener. unbind may run only
 * once; a repeat call throws IllegalStateException.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class ActivityMoneyLayout_ViewBinding implements Unbinder {
  private ActivityMoneyLayout target;

  private View addMoneyView;

  private View completeView;

  @UiThread
  public ActivityMoneyLayout_ViewBinding(final ActivityMoneyLayout target, View source) {
    this.target = target;

    View view;
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money_child, "field 'mLayoutMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_money, "field 'mBtnAddMoney' and method 'onClick'");
    target.mBtnAddMoney = Utils.castView(view, R.id.btn_add_money, "field 'mBtnAddMoney'", QMUIRoundButton.class);
    addMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_complete has no field in the target, only a click handler, so completeView is the only
    // reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMoneyLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMoney = null;
    target.mBtnAddMoney = null;

    // Both listeners are cleared after the fields are nulled, so neither button can call into the
    // unbound target.
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
