/*
 * Binds the base-info form's inputs, checkboxes and image view into the target's fields. Clicks on
 * the deadline, address and type text views and on the company container are routed to the
 * target's onViewClicked. Each lookup requires the id under the source view and the stated widget
 * type, otherwise the constructor throws with a message naming the field. The four clickable views
 * are also kept in private fields so that unbind can detach their listeners after nulling the
 * target's fields. unbind may be called only once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class MoneyShowBaseInfoLayuot_ViewBinding implements Unbinder {
  private MoneyShowBaseInfoLayuot target;

  /**
   * One field per clickable view; each is used only by unbind to clear that view's listener.
   */
  private View deadlineView;

  private View addrView;

  private View typeView;

  private View companyLayout;

  @UiThread
  public MoneyShowBaseInfoLayuot_ViewBinding(final MoneyShowBaseInfoLayuot target, View source) {
    this.target = target;

    // Holds each clickable view between the lookup, the cast into the target field and the
    // listener attachment.
    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etShootAtound = Utils.findRequiredViewAsType(source, R.id.et_shoot_around, "field 'etShootAtound'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadLine' and method 'onViewClicked'");
    target.tvDeadLine = Utils.castView(view, R.id.tv_deadline, "field 'tvDeadLine'", TextView.class);
    deadlineView = view;
    // The listener captures the final target parameter and forwards the clicked view. Butter
    // Knife's debouncing drops a second click that arrives before the first one's posted re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
    target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPlatform = Utils.findRequiredViewAsType(source, R.id.et_platform, "field 'etPlatform'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.cbShootRecent = Utils.findRequiredViewAsType(source, R.id.cb_shoot_time_recent, "field 'cbShootRecent'", CheckBox.class);
    target.cbShootHold = Utils.findRequiredViewAsType(source, R.id.cb_shoot_time_hold, "field 'cbShootHold'", CheckBox.class);
    target.cbRefundNo = Utils.findRequiredViewAsType(source, R.id.cb_refund_no, "field 'cbRefundNo'", CheckBox.class);
    target.cbRefundYes = Utils.findRequiredViewAsType(source, R.id.cb_refund_yes, "field 'cbRefundYes'", CheckBox.class);
    target.cbIntroInterview = Utils.findRequiredViewAsType(source, R.id.cb_intro_interview, "field 'cbIntroInterview'", CheckBox.class);
    target.cbIntroRoad = Utils.findRequiredViewAsType(source, R.id.cb_intro_road, "field 'cbIntroRoad'", CheckBox.class);
    target.cbIntroExclusive = Utils.findRequiredViewAsType(source, R.id.cb_intro_exclusive, "field 'cbIntroExclusive'", CheckBox.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // This container gets a listener but no target field, so companyLayout is the only reference
    // to it and the only way unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.layout_company, "method 'onViewClicked'");
    companyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyShowBaseInfoLayuot target = this.target;
    // Guards against a repeated unbind: after the first call, this.target is null and this line
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etShootAtound = null;
    target.tvDeadLine = null;
    target.tvAddr = null;
    target.tvType = null;
    target.etPlatform = null;
    target.etContact = null;
    target.ivCompany = null;
    target.cbShootRecent = null;
    target.cbShootHold = null;
    target.cbRefundNo = null;
    target.cbRefundYes = null;
    target.cbIntroInterview = null;
    target.cbIntroRoad = null;
    target.cbIntroExclusive = null;
    target.etMoney = null;

    // Listeners are removed after the fields are cleared. Each view is then dropped so the binding
    // no longer holds it either.
    deadlineView.setOnClickListener(null);
    deadlineView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    companyLayout.setOnClickListener(null);
    companyLayout = null;
  }
}
