/*
 * Binds a CardTemplateLayout's two check boxes and two NumberCircleViews by id from a source view,
 * and clears those fields again on unbind.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CardTemplateLayout_ViewBinding implements Unbinder {
  private CardTemplateLayout target;

  @UiThread
  public CardTemplateLayout_ViewBinding(CardTemplateLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.mCBOne = Utils.findRequiredViewAsType(source, R.id.cb_card_one, "field 'mCBOne'", CheckBox.class);
    target.mCBTwo = Utils.findRequiredViewAsType(source, R.id.cb_card_two, "field 'mCBTwo'", CheckBox.class);
    target.mNVOne = Utils.findRequiredViewAsType(source, R.id.nv_one, "field 'mNVOne'", NumberCircleView.class);
    target.mNVTwo = Utils.findRequiredViewAsType(source, R.id.nv_two, "field 'mNVTwo'", NumberCircleView.class);
  }

  @Override
  public void unbind() {
    CardTemplateLayout target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCBOne = null;
    target.mCBTwo = null;
    target.mNVOne = null;
    target.mNVTwo = null;
  }
}
