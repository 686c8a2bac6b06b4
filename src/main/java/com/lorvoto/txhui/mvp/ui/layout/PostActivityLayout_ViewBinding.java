/*
 * Binds the post-activity form into the target's fields: title, time, address and contact inputs,
 * age range inputs, fee, scope and required-info checkboxes, a detail field, an add-image icon, a
 * bottom container, and browse and post buttons. Eight of these views forward clicks to the
 * target's single onViewClicked. Each of those eight is also saved in a private field so that
 * unbind can remove its listener. Any id missing under the source view, or bound to a different
 * widget type, throws during construction with the field named in the message. unbind nulls the 26
 * target fields and then the listeners, and it may run only once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class PostActivityLayout_ViewBinding implements Unbinder {
  private PostActivityLayout target;

  /**
   * This field and the seven view fields after it exist only for unbind, which needs the views to
   * detach their listeners.
   */
  private View startAtView;

  private View endAtView;

  private View deadlineView;

  private View addrView;

  private View detailView;

  private View addImageView;

  private View browseView;

  private View postView;

  @UiThread
  public PostActivityLayout_ViewBinding(final PostActivityLayout target, View source) {
    this.target = target;

    // Shared slot for each clickable view while it is cast into its target field, saved for unbind
    // and given its listener.
    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_at, "field 'tvStartAt' and method 'onViewClicked'");
    target.tvStartAt = Utils.castView(view, R.id.tv_start_at, "field 'tvStartAt'", TextView.class);
    startAtView = view;
    // Every listener captures target and forwards the clicked view, so onViewClicked receives that
    // view and can switch on its id across all eight. Butter Knife's debouncing ignores a click
    // that arrives before the previous click's re-enable has been posted back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_at, "field 'tvEndAt' and method 'onViewClicked'");
    target.tvEndAt = Utils.castView(view, R.id.tv_end_at, "field 'tvEndAt'", TextView.class);
    endAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline' and method 'onViewClicked'");
    target.tvDeadline = Utils.castView(view, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    deadlineView = view;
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
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etStartAge = Utils.findRequiredViewAsType(source, R.id.et_start_age, "field 'etStartAge'", EditText.class);
    target.etEndAge = Utils.findRequiredViewAsType(source, R.id.et_end_age, "field 'etEndAge'", EditText.class);
    // The field name differs from the id; the binding goes by the id, so the layout must contain
    // layout_money.
    target.layoutMoneyTip = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoneyTip'", LinearLayout.class);
    target.cbFree = Utils.findRequiredViewAsType(source, R.id.cb_free, "field 'cbFree'", CheckBox.class);
    target.cbCharge = Utils.findRequiredViewAsType(source, R.id.cb_charge, "field 'cbCharge'", CheckBox.class);
    target.cbNationwide = Utils.findRequiredViewAsType(source, R.id.cb_nationwide, "field 'cbNationwide'", CheckBox.class);
    target.cbAround = Utils.findRequiredViewAsType(source, R.id.cb_around, "field 'cbAround'", CheckBox.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.cbNeedPhone = Utils.findRequiredViewAsType(source, R.id.cb_need_phone, "field 'cbNeedPhone'", CheckBox.class);
    target.cbNeedWechat = Utils.findRequiredViewAsType(source, R.id.cb_need_wechat, "field 'cbNeedWechat'", CheckBox.class);
    target.cbNeedSex = Utils.findRequiredViewAsType(source, R.id.cb_need_sex, "field 'cbNeedSex'", CheckBox.class);
    target.cbNeedChildName = Utils.findRequiredViewAsType(source, R.id.cb_need_child_name, "field 'cbNeedChildName'", CheckBox.class);
    target.cbNeedCity = Utils.findRequiredViewAsType(source, R.id.cb_need_city, "field 'cbNeedCity'", CheckBox.class);
    target.cbNeedAge = Utils.findRequiredViewAsType(source, R.id.cb_need_age, "field 'cbNeedAge'", CheckBox.class);
    // Bound as a TextView, and it also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_detail, "field 'mETDetail' and method 'onViewClicked'");
    target.mETDetail = Utils.castView(view, R.id.et_detail, "field 'mETDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only stored; no listener is attached to this container.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_browse, "field 'btnBrowse' and method 'onViewClicked'");
    // The cast checks that btn_browse really is a QMUIRoundButton and throws otherwise.
    target.btnBrowse = Utils.castView(view, R.id.btn_browse, "field 'btnBrowse'", QMUIRoundButton.class);
    browseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", QMUIRoundButton.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostActivityLayout target = this.target;
    // A second unbind throws here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvStartAt = null;
    target.tvEndAt = null;
    target.tvDeadline = null;
    target.tvAddr = null;
    target.etStreet = null;
    target.etPhone = null;
    target.etStartAge = null;
    target.etEndAge = null;
    target.layoutMoneyTip = null;
    target.cbFree = null;
    target.cbCharge = null;
    target.cbNationwide = null;
    target.cbAround = null;
    target.etMoney = null;
    target.cbNeedPhone = null;
    target.cbNeedWechat = null;
    target.cbNeedSex = null;
    target.cbNeedChildName = null;
    target.cbNeedCity = null;
    target.cbNeedAge = null;
    target.mETDetail = null;
    target.ivAddImage = null;
    target.layoutBottom = null;
    target.btnBrowse = null;
    target.btnPost = null;

    // Detaching each listener stops the surviving view from keeping the target reachable; each
    // saved view reference is cleared afterwards.
    startAtView.setOnClickListener(null);
    startAtView = null;
    endAtView.setOnClickListener(null);
    endAtView = null;
    deadlineView.setOnClickListener(null);
    deadlineView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    browseView.setOnClickListener(null);
    browseView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
