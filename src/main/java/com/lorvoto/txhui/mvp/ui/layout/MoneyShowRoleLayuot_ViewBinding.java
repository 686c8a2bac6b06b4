/*
 * Binds the money-show role form's ten required views into the target's fields: a role number
 * label, a delete icon, text inputs and three sex checkboxes. No click listeners are attached. A
 * missing id or a view of another type throws while the constructor runs, and unbind nulls the
 * same ten fields once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class MoneyShowRoleLayuot_ViewBinding implements Unbinder {
  private MoneyShowRoleLayuot target;

  @UiThread
  public MoneyShowRoleLayuot_ViewBinding(MoneyShowRoleLayuot target, View source) {
    this.target = target;

    target.tvRoleNum = Utils.findRequiredViewAsType(source, R.id.tv_role_num, "field 'tvRoleNum'", TextView.class);
    // The delete icon is only stored in the field here; any click handling for it has to be set up
    // by the target itself.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cbSexNolimit = Utils.findRequiredViewAsType(source, R.id.cb_sex_notlimit, "field 'cbSexNolimit'", CheckBox.class);
    target.cbSexBoy = Utils.findRequiredViewAsType(source, R.id.cb_sex_boy, "field 'cbSexBoy'", CheckBox.class);
    target.cbSexGirl = Utils.findRequiredViewAsType(source, R.id.cb_sex_girl, "field 'cbSexGirl'", CheckBox.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etVipMoney = Utils.findRequiredViewAsType(source, R.id.et_vip_money, "field 'etVipMoney'", EditText.class);
    target.etPersonNum = Utils.findRequiredViewAsType(source, R.id.et_person_num, "field 'etPersonNum'", EditText.class);
    target.etRequire = Utils.findRequiredViewAsType(source, R.id.et_require, "field 'etRequire'", EditText.class);
  }

  @Override
  public void unbind() {
    MoneyShowRoleLayuot target = this.target;
    // The first unbind nulls this.target, so any later call throws here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoleNum = null;
    target.ivDel = null;
    target.etName = null;
    target.cbSexNolimit = null;
    target.cbSexBoy = null;
    target.cbSexGirl = null;
    target.etMoney = null;
    target.etVipMoney = null;
    target.etPersonNum = null;
    target.etRequire = null;
  }
}
