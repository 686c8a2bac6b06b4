/*
 * Binds one row of views into ActivityMoneyChildLayout: a number label, three EditTexts and a
 * delete ImageView. Debounced clicks on the delete icon go to the target's onClick. The delete
 * view is also kept in delView, so unbind can detach its listener after nulling the target's
 * fields, and a second unbind throws.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class ActivityMoneyChildLayout_ViewBinding implements Unbinder {
  private ActivityMoneyChildLayout target;

  private View delView;

  @UiThread
  public ActivityMoneyChildLayout_ViewBinding(final ActivityMoneyChildLayout target, View source) {
    this.target = target;

    View view;
    target.mTVNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTVNum'", TextView.class);
    target.mETName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mETName'", EditText.class);
    target.mETMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mETMoney'", EditText.class);
    target.mETLimit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'mETLimit'", EditText.class);
    // Looked up as a plain View so that one reference serves both the typed mIVDel field and
    // delView; the lookup throws IllegalStateException if iv_del is absent.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIVDel' and method 'onClick'");
    target.mIVDel = Utils.castView(view, R.id.iv_del, "field 'mIVDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMoneyChildLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNum = null;
    target.mETName = null;
    target.mETMoney = null;
    target.mETLimit = null;
    target.mIVDel = null;

    // Removing the listener drops the anonymous class's hold on the target and stops clicks from
    // reaching it after unbinding.
    delView.setOnClickListener(null);
    delView = null;
  }
}
