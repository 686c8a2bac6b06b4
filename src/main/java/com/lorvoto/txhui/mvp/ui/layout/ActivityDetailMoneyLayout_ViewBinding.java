/*
 * Binds five views of a layout into fields of ActivityDetailMoneyLayout: four TextViews and a
 * Button, with no click handlers attached. The constructor fills each field from a required
 * lookup, which throws IllegalStateException if an id is missing or the view is of another type.
 * unbind nulls the same fields and throws if it is called a second time.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class ActivityDetailMoneyLayout_ViewBinding implements Unbinder {
  private ActivityDetailMoneyLayout target;

  @UiThread
  public ActivityDetailMoneyLayout_ViewBinding(ActivityDetailMoneyLayout target, View source) {
    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTVPrice'", TextView.class);
    target.mTVVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTVVipPrice'", TextView.class);
    target.mTVRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mTVRemain'", TextView.class);
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtnSign'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityDetailMoneyLayout target = this.target;
    // The guard fires when an earlier unbind has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mTVPrice = null;
    target.mTVVipPrice = null;
    target.mTVRemain = null;
    target.mBtnSign = null;
  }
}
