/*
 * Connects a MYPostFragment to its layout with ButterKnife. The constructor fills four target
 * fields by resource ID and routes clicks on the two button views through debounced listeners to
 * target.onClick. unbind, callable once, nulls those fields and detaches both listeners using the
 * view references this binding keeps.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class MYPostFragment_ViewBinding implements Unbinder {
  private MYPostFragment target;

  private View circularButtonView;

  private View moneyShowButtonView;

  /**
   * A missing ID or a view of the wrong type under source makes the lookup throw
   * IllegalStateException, so the layout must hold layout_circular, btn_circular, btn_money_show
   * and rcv_list.
   */
  @UiThread
  public MYPostFragment_ViewBinding(final MYPostFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutCircular = Utils.findRequiredViewAsType(source, R.id.layout_circular, "field 'mLayoutCircular'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_circular, "field 'mBtnCircular' and method 'onClick'");
    target.mBtnCircular = Utils.castView(view, R.id.btn_circular, "field 'mBtnCircular'", TextView.class);
    circularButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_money_show, "field 'mBtnMoneyShow' and method 'onClick'");
    target.mBtnMoneyShow = Utils.castView(view, R.id.btn_money_show, "field 'mBtnMoneyShow'", TextView.class);
    moneyShowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MYPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing means a second unbind hits the check above and throws.
    this.target = null;

    target.mLayoutCircular = null;
    target.mBtnCircular = null;
    target.mBtnMoneyShow = null;
    target.mRcvList = null;

    // circularButtonView is used here because target.mBtnCircular was already nulled above.
    circularButtonView.setOnClickListener(null);
    circularButtonView = null;
    moneyShowButtonView.setOnClickListener(null);
    moneyShowButtonView = null;
  }
}
