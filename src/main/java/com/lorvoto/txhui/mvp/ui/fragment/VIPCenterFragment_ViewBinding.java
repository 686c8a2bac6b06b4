/*
 * Binds views of an inflated layout to fields of a VIPCenterFragment and sends clicks on three of
 * those views to its onClick. The constructor looks up each view by resource id in source and
 * assigns it straight into the target's fields. It also keeps the three clickable views in fields
 * of its own, so unbind can later null both sets. Binding must follow inflation of the layout, and
 * unbind may run only once, since a second call throws.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class VIPCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is set to null when bindings are cleared, which
   * is how a repeated unbind is detected.
   */
  private VIPCenterFragment target;

  private View btnOpenVipView;

  private View tvProtocolView;

  /**
   * btn_exchange is bound for its click only and has no fragment field, so this is the sole
   * reference unbind has for detaching its listener.
   */
  private View btnExchangeView;

  /**
   * Each required lookup throws IllegalStateException naming the quoted field or method if the id
   * is absent from source or the view is of the wrong type, so a layout missing any of these ids
   * fails here. target is final because the anonymous listeners capture it.
   */
  @UiThread
  public VIPCenterFragment_ViewBinding(final VIPCenterFragment target, View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mGVPrivilege = Utils.findRequiredViewAsType(source, R.id.gv_privilege_list, "field 'mGVPrivilege'", GridView.class);
    target.mRcvChild = Utils.findRequiredViewAsType(source, R.id.rcv_child, "field 'mRcvChild'", RecyclerView.class);
    // Found as a plain View first so that one reference can be cast into mBtnOpenVip and also
    // stored for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'mBtnOpenVip' and method 'onClick'");
    target.mBtnOpenVip = Utils.castView(view, R.id.btn_open_vip, "field 'mBtnOpenVip'", Button.class);
    btnOpenVipView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap calls onClick once. All three views share one onClick,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'mTVOpenTip'", SpanTextView.class);
    target.mTVVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTVVipTip'", SpanTextView.class);
    target.mLayoutExchange = Utils.findRequiredViewAsType(source, R.id.layout_exchange, "field 'mLayoutExchange'", LinearLayout.class);
    target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'mLayoutTip'", LinearLayout.class);
    target.mLayoutOpen = Utils.findRequiredViewAsType(source, R.id.layout_open, "field 'mLayoutOpen'", LinearLayout.class);
    target.mLayoutProblem = Utils.findRequiredViewAsType(source, R.id.layout_problem, "field 'mLayoutProblem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTVProtocol' and method 'onClick'");
    target.mTVProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTVProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvProblem = Utils.findRequiredViewAsType(source, R.id.rcv_problem, "field 'mRcvProblem'", RecyclerView.class);
    target.mRcvPrivilege = Utils.findRequiredViewAsType(source, R.id.rcv_privilege, "field 'mRcvPrivilege'", RecyclerView.class);
    target.mIndicatorPrivilege = Utils.findRequiredViewAsType(source, R.id.indicator_privilege, "field 'mIndicatorPrivilege'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPCenterFragment target = this.target;
    // this.target is cleared before the fields are nulled, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mGVPrivilege = null;
    target.mRcvChild = null;
    target.mBtnOpenVip = null;
    target.mTVOpenTip = null;
    target.mTVVipTip = null;
    target.mLayoutExchange = null;
    target.mLayoutTip = null;
    target.mLayoutOpen = null;
    target.mLayoutProblem = null;
    target.mTVProtocol = null;
    target.mRcvProblem = null;
    target.mRcvPrivilege = null;
    target.mIndicatorPrivilege = null;

    // Each anonymous listener holds the fragment, so a view that outlives the fragment would keep
    // it reachable and could still deliver clicks unless the listener is removed.
    btnOpenVipView.setOnClickListener(null);
    btnOpenVipView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
