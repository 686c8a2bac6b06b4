/*
 * Binds the order confirmation screen of SureActivityOrderActivity. It covers a child layout, a
 * top bar, title, time and address texts, phone, contact and note inputs, price and count texts,
 * and three clickable views. Pay, reduce and plus clicks all go to the same onClick, so the
 * activity must tell them apart by the view it receives. Each clickable view is kept in its own
 * field, so unbind can detach exactly those three listeners after it nulls the fourteen view
 * fields; a second unbind throws.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.ActivitySureChildLayout;

public final class SureActivityOrderActivity_ViewBinding implements Unbinder {
  private SureActivityOrderActivity target;

  /**
   * viewPay is the same view as mTVPay. The reduce and plus views have no field, so these three
   * references are the only way unbind can reach their listeners.
   */
  private View viewPay;

  private View viewReduce;

  private View viewPlus;

  @UiThread
  public SureActivityOrderActivity_ViewBinding(final SureActivityOrderActivity target, View source) {
    this.target = target;

    // The local view is reused for each clickable lookup, and each result is copied into its own
    // field before the next lookup overwrites it.
    View view;
    target.mLayoutSureChild = Utils.findRequiredViewAsType(source, R.id.layout_sure_child, "field 'mLayoutSureChild'", ActivitySureChildLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mTVTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTVTime'", TextView.class);
    // The mTVAddr field is filled from the tv_address id.
    target.mTVAddr = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTVAddr'", TextView.class);
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mETWechat'", EditText.class);
    target.mTVMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_money_name, "field 'mTVMoneyName'", TextView.class);
    target.mTVMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTVMoney'", TextView.class);
    target.mTVVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'mTVVipMoney'", TextView.class);
    target.mTVNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTVNum'", TextView.class);
    target.mTVAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTVAllMoney'", TextView.class);
    // One lookup serves both mTVPay and the pay click hook; castView then requires the view to be
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTVPay' and method 'onClick'");
    target.mTVPay = Utils.castView(view, R.id.tv_pay, "field 'mTVPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mETNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mETNote'", EditText.class);
    // Reduce and plus are looked up only for their clicks, and every listener calls the same
    // target.onClick, so the view passed in is what separates them.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClick'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SureActivityOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSureChild = null;
    target.mTopBar = null;
    target.mTVTitle = null;
    target.mTVTime = null;
    target.mTVAddr = null;
    target.mETPhone = null;
    target.mETWechat = null;
    target.mTVMoneyName = null;
    target.mTVMoney = null;
    target.mTVVipMoney = null;
    target.mTVNum = null;
    target.mTVAllMoney = null;
    target.mTVPay = null;
    target.mETNote = null;

    // Listeners are removed in the order they were attached, and each reference is nulled right
    // after, so the binding holds no views once unbind returns.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
  }
}
