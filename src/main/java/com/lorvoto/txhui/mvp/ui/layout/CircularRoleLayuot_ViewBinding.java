/*
 * Finds the role form's child views inside the given source view and stores each one in the
 * target's matching field. Clicks on the delete icon and on the four age and height text views all
 * go to the target's single onViewClicked method. The constructor needs every listed id to be
 * present under the source view with the expected widget type. A missing view or a wrong type
 * throws an exception whose message names the field. unbind undoes both steps once: it nulls the
 * target's fields and detaches the five listeners held in the private view fields.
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

import com.lorvoto.txhui.R;

public final class CircularRoleLayuot_ViewBinding implements Unbinder {
  private CircularRoleLayuot target;

  /**
   * Kept only so unbind can remove the click listener later; the same view is also stored in
   * target.ivDel.
   */
  private View delView;

  private View minAgeView;

  private View maxAgeView;

  private View minHeightView;

  private View maxHeightView;

  @UiThread
  public CircularRoleLayuot_ViewBinding(final CircularRoleLayuot target, View source) {
    this.target = target;

    // Reused for each clickable view, in the same order every time: find it, cast it into the
    // target field, save it for unbind, then attach the listener.
    View view;
    target.tvRoleNum = Utils.findRequiredViewAsType(source, R.id.tv_role_num, "field 'tvRoleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    delView = view;
    // The anonymous listener captures target, so the view keeps the target reachable until unbind
    // detaches it. Butter Knife's debouncing ignores a click that comes in before the re-enable
    // posted after the previous click has run, and all such listeners share that guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so the one handler can branch on its id
        // for these five views.
        target.onViewClicked(v);
      }
    });
    target.cbSexNolimit = Utils.findRequiredViewAsType(source, R.id.cb_sex_notlimit, "field 'cbSexNolimit'", CheckBox.class);
    target.cbSexBoy = Utils.findRequiredViewAsType(source, R.id.cb_sex_boy, "field 'cbSexBoy'", CheckBox.class);
    target.cbSexGirl = Utils.findRequiredViewAsType(source, R.id.cb_sex_girl, "field 'cbSexGirl'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_min_age, "field 'tvMinAge' and method 'onViewClicked'");
    target.tvMinAge = Utils.castView(view, R.id.tv_min_age, "field 'tvMinAge'", TextView.class);
    minAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_max_age, "field 'tvMaxAge' and method 'onViewClicked'");
    target.tvMaxAge = Utils.castView(view, R.id.tv_max_age, "field 'tvMaxAge'", TextView.class);
    maxAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_min_height, "field 'tvMinHeight' and method 'onViewClicked'");
    target.tvMinHeight = Utils.castView(view, R.id.tv_min_height, "field 'tvMinHeight'", TextView.class);
    minHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_max_height, "field 'tvMaxHeight' and method 'onViewClicked'");
    target.tvMaxHeight = Utils.castView(view, R.id.tv_max_height, "field 'tvMaxHeight'", TextView.class);
    maxHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.cbNegotiable = Utils.findRequiredViewAsType(source, R.id.cb_negotiable, "field 'cbNegotiable'", CheckBox.class);
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'mLayoutPrice'", LinearLayout.class);
    target.etRequire = Utils.findRequiredViewAsType(source, R.id.et_require, "field 'etRequire'", EditText.class);
  }

  @Override
  public void unbind() {
    CircularRoleLayuot target = this.target;
    // The reference is copied into a local and the field is nulled before anything else. A second
    // unbind therefore throws here, while the rest of this call still reaches the target's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoleNum = null;
    target.ivDel = null;
    target.cbSexNolimit = null;
    target.cbSexBoy = null;
    target.cbSexGirl = null;
    target.tvMinAge = null;
    target.tvMaxAge = null;
    target.tvMinHeight = null;
    target.tvMaxHeight = null;
    target.etMoney = null;
    target.cbNegotiable = null;
    target.mLayoutPrice = null;
    target.etRequire = null;

    // Removing each listener breaks the link from the still-living view back to the target; each
    // saved view is nulled afterwards.
    delView.setOnClickListener(null);
    delView = null;
    minAgeView.setOnClickListener(null);
    minAgeView = null;
    maxAgeView.setOnClickListener(null);
    maxAgeView = null;
    minHeightView.setOnClickListener(null);
    minHeightView = null;
    maxHeightView.setOnClickListener(null);
    maxHeightView = null;
  }
}
