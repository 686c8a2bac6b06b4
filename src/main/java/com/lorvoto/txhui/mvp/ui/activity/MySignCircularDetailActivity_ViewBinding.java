/*
 * Binds MySignCircularDetailActivity's top bar, text fields, pay button and child container from
 * an inflated layout. Each widget is found by id under the root view and assigned to the activity.
 * The pay button alone gets a debounced listener calling onViewClicked. unbind runs once, nulling
 * every bound field and removing that listener.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class MySignCircularDetailActivity_ViewBinding implements Unbinder {
  /**
   * Tracks the bound activity; unbind sets it to null, and a second call then throws.
   */
  private MySignCircularDetailActivity activity;

  /**
   * Kept so unbind can still remove the listener after the activity's btnPay field is cleared.
   */
  private View btnPayView;

  @UiThread
  public MySignCircularDetailActivity_ViewBinding(MySignCircularDetailActivity activity,
      View view) {
    this.activity = activity;

    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the widget is not of the given class.
    activity.mTopBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    activity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    activity.tvRoleName = Utils.findRequiredViewAsType(view, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    activity.tvRoleMoney = Utils.findRequiredViewAsType(view, R.id.tv_role_money, "field 'tvRoleMoney'", TextView.class);
    activity.tvMoneyStatus = Utils.findRequiredViewAsType(view, R.id.tv_money_status, "field 'tvMoneyStatus'", TextView.class);
    activity.tvRealMoney = Utils.findRequiredViewAsType(view, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    activity.tvOrderNum = Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    activity.tvCreatedTime = Utils.findRequiredViewAsType(view, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    // The message names both the field and onViewClicked because this view is bound as a field and
    // as a click target.
    View payView = Utils.findRequiredView(view, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    activity.btnPay = Utils.castView(payView, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = payView;
    // Holds the constructor's activity, so clicks reach it until unbind detaches this listener; a
    // repeat tap before the first is handled is ignored.
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Looked up after the listener is set; the order does not matter because every lookup searches
    // the same root view.
    activity.layoutChild = Utils.findRequiredViewAsType(view, R.id.layout_child, "field 'layoutChild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be nulled early while the widgets are still cleared
    // through the local.
    MySignCircularDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTopBar = null;
    activity.tvTitle = null;
    activity.tvType = null;
    activity.tvTime = null;
    activity.tvMoney = null;
    activity.tvStatus = null;
    activity.tvRoleName = null;
    activity.tvRoleMoney = null;
    activity.tvMoneyStatus = null;
    activity.tvRealMoney = null;
    activity.tvOrderNum = null;
    activity.tvCreatedTime = null;
    activity.btnPay = null;
    activity.layoutChild = null;

    // Removing the listener breaks the link from the button to the listener, which references the
    // activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
