/*
 * Looks up five required views of the sign layout under the source view: two RecyclerViews, an
 * amount input and two LinearLayout containers. It assigns them to the target's fields and
 * attaches no click handling. A missing id or a wrong widget type fails the constructor with an
 * exception that names the field.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CircularSignLayout_ViewBinding implements Unbinder {
  private CircularSignLayout target;

  @UiThread
  public CircularSignLayout_ViewBinding(CircularSignLayout target, View source) {
    this.target = target;

    target.rcvRole = Utils.findRequiredViewAsType(source, R.id.rcv_role, "field 'rcvRole'", RecyclerView.class);
    target.rcvChild = Utils.findRequiredViewAsType(source, R.id.rcv_child, "field 'rcvChild'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.layoutReport = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layoutReport'", LinearLayout.class);
    target.layoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'layoutRole'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircularSignLayout target = this.target;
    // unbind works once only: the first call nulls this.target, so a repeated call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRole = null;
    target.rcvChild = null;
    target.etMoney = null;
    target.layoutReport = null;
    target.layoutRole = null;
  }
}
