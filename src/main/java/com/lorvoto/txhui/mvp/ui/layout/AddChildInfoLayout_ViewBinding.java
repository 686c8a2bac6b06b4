/*
 * Binds the views of an add-child form into AddChildInfoLayout with no click handlers: a header
 * label, a name EditText, three measurement fields, birth and area labels, five CheckBoxes and a
 * commit button. Every lookup is required, so a layout that lacks any of the thirteen ids, or
 * holds the wrong widget type for one, makes the constructor throw IllegalStateException. unbind
 * nulls every field and throws if it is called again.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class AddChildInfoLayout_ViewBinding implements Unbinder {
  private AddChildInfoLayout target;

  @UiThread
  public AddChildInfoLayout_ViewBinding(AddChildInfoLayout target, View source) {
    this.target = target;

    target.mTVUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_header, "field 'mTVUpload'", TextView.class);
    target.mETName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mETName'", EditText.class);
    // These three fields are checked against TextView, so an EditText in the layout passes because
    // EditText extends TextView.
    target.mETWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mETWeight'", TextView.class);
    target.mETHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mETHeight'", TextView.class);
    target.mETShore = Utils.findRequiredViewAsType(source, R.id.et_shore, "field 'mETShore'", TextView.class);
    target.mTVBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTVBirth'", TextView.class);
    target.mTVArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTVArea'", TextView.class);
    // Each checkbox is bound on its own; nothing here groups the boy and girl boxes or the three
    // origin boxes so that checking one clears another.
    target.mCBBoy = Utils.findRequiredViewAsType(source, R.id.cb_sex_boy, "field 'mCBBoy'", CheckBox.class);
    target.mCBGirl = Utils.findRequiredViewAsType(source, R.id.cb_sex_girl, "field 'mCBGirl'", CheckBox.class);
    target.mCBChina = Utils.findRequiredViewAsType(source, R.id.cb_china, "field 'mCBChina'", CheckBox.class);
    target.mCBHalfBlood = Utils.findRequiredViewAsType(source, R.id.cb_half_blood, "field 'mCBHalfBlood'", CheckBox.class);
    target.mCBOutSide = Utils.findRequiredViewAsType(source, R.id.cb_outside, "field 'mCBOutSide'", CheckBox.class);
    // The lookup uses the id btn_next; the field name only appears in the error message.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    AddChildInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVUpload = null;
    target.mETName = null;
    target.mETWeight = null;
    target.mETHeight = null;
    target.mETShore = null;
    target.mTVBirth = null;
    target.mTVArea = null;
    target.mCBBoy = null;
    target.mCBGirl = null;
    target.mCBChina = null;
    target.mCBHalfBlood = null;
    target.mCBOutSide = null;
    target.mBtnCommit = null;
  }
}
