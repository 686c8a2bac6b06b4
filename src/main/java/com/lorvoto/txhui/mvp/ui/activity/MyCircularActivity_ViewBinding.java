/*
 * Connects MyCircularActivity's fields to its layout: a top bar, a container, two clickable text
 * views and a RecyclerView. The constructor looks up each widget under the root view. Both text
 * views get debounced listeners that call the activity's single onClick method. unbind reverses
 * all of this and must be called only once.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class MyCircularActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value makes any later unbind throw.
   */
  private MyCircularActivity activity;

  private View btnCircularView;

  private View btnMoneyShowView;

  @UiThread
  public MyCircularActivity_ViewBinding(MyCircularActivity activity, View view) {
    this.activity = activity;

    activity.mTopBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    activity.mLayoutCircular = Utils.findRequiredViewAsType(view, R.id.layout_circular, "field 'mLayoutCircular'", LinearLayout.class);
    // Both text views route to onClick, so the activity has to branch on the clicked view's id.
    View circularView = Utils.findRequiredView(view, R.id.btn_circular, "field 'mBtnCircular' and method 'onClick'");
    activity.mBtnCircular = Utils.castView(circularView, R.id.btn_circular, "field 'mBtnCircular'", TextView.class);
    btnCircularView = circularView;
    // The listener holds the activity captured at construction, so it stays live until unbind
    // clears it.
    circularView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    View moneyShowView = Utils.findRequiredView(view, R.id.btn_money_show, "field 'mBtnMoneyShow' and method 'onClick'");
    activity.mBtnMoneyShow = Utils.castView(moneyShowView, R.id.btn_money_show, "field 'mBtnMoneyShow'", TextView.class);
    btnMoneyShowView = moneyShowView;
    moneyShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.mRcvList = Utils.findRequiredViewAsType(view, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling the field first guards against a second unbind, which would otherwise call
    // setOnClickListener on the already-nulled views below.
    MyCircularActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTopBar = null;
    activity.mLayoutCircular = null;
    activity.mBtnCircular = null;
    activity.mBtnMoneyShow = null;
    activity.mRcvList = null;

    btnCircularView.setOnClickListener(null);
    btnCircularView = null;
    btnMoneyShowView.setOnClickListener(null);
    btnMoneyShowView = null;
  }
}
