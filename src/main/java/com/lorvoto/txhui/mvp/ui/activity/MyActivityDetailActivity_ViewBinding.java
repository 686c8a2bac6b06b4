/*
 * Attaches MyActivityDetailActivity's widget fields to an inflated layout and detaches them again.
 * The constructor finds each widget by id under the root view and stores it in the matching
 * activity field. The contact text and the pay button also get debounced click listeners that both
 * call the activity's onViewClicked. unbind may run only once; it clears every field the
 * constructor set and removes both listeners.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class MyActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings were already cleared.
   */
  private MyActivityDetailActivity activity;

  /**
   * Kept apart from the activity's tvContact field so unbind can still reach the view to remove
   * its listener after that field is nulled.
   */
  private View tvContactView;

  private View btnPayView;

  @UiThread
  public MyActivityDetailActivity_ViewBinding(MyActivityDetailActivity activity, View view) {
    this.activity = activity;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the widget has another type, so a layout mismatch fails here at bind time instead
    // of later as a NullPointerException.
    activity.mTopBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    activity.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", QMUIRadiusImageView.class);
    activity.tvVip = Utils.findRequiredViewAsType(view, R.id.tv_vip, "field 'tvVip'", QMUIRoundButton.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvItemMoney = Utils.findRequiredViewAsType(view, R.id.tv_item_money, "field 'tvItemMoney'", TextView.class);
    activity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    activity.tvAddr = Utils.findRequiredViewAsType(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    activity.tvDeadline = Utils.findRequiredViewAsType(view, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    activity.tvMoneyName = Utils.findRequiredViewAsType(view, R.id.tv_money_name, "field 'tvMoneyName'", TextView.class);
    activity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    activity.tvCoupons = Utils.findRequiredViewAsType(view, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    activity.tvRealMoney = Utils.findRequiredViewAsType(view, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    activity.tvOrderNum = Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    activity.tvCreatedTime = Utils.findRequiredViewAsType(view, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    // The lookup and the cast are split so the untyped View can also be kept for the listener; the
    // message names both the field and the click method because this view serves both.
    View contactView = Utils.findRequiredView(view, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    activity.tvContact = Utils.castView(contactView, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = contactView;
    // The listener captures the constructor's activity parameter, not the field, so clicks keep
    // reaching the activity until unbind detaches it; debouncing drops a repeat click that comes
    // before the first is handled.
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Shares onViewClicked with the contact text, so the activity must tell the two apart by the
    // clicked view's id.
    View payView = Utils.findRequiredView(view, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    activity.btnPay = Utils.castView(payView, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = payView;
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.layoutSignInfo = Utils.findRequiredViewAsType(view, R.id.layout_sign_info, "field 'layoutSignInfo'", LinearLayout.class);
    activity.tvSignPhone = Utils.findRequiredViewAsType(view, R.id.tv_sign_phone, "field 'tvSignPhone'", TextView.class);
    activity.tvSignWechat = Utils.findRequiredViewAsType(view, R.id.tv_sign_wechat, "field 'tvSignWechat'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled first while the widgets are still cleared; a
    // second call sees null and throws.
    MyActivityDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTopBar = null;
    activity.ivPoster = null;
    activity.tvVip = null;
    activity.tvTitle = null;
    activity.tvItemMoney = null;
    activity.tvStatus = null;
    activity.tvAddr = null;
    activity.tvDeadline = null;
    activity.tvMoneyName = null;
    activity.tvMoney = null;
    activity.tvCoupons = null;
    activity.tvRealMoney = null;
    activity.tvOrderNum = null;
    activity.tvCreatedTime = null;
    activity.tvContact = null;
    activity.btnPay = null;
    activity.layoutSignInfo = null;
    activity.tvSignPhone = null;
    activity.tvSignWechat = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
