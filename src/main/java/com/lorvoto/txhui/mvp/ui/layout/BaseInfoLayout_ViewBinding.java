/*
 * Binds five TextViews (tv_age, tv_birth, tv_height, tv_weight, tv_shoes) into fields of
 * BaseInfoLayout with no click handling. A missing id, or a view that is not a TextView, makes the
 * constructor throw IllegalStateException. unbind nulls the fields and rejects a second call.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class BaseInfoLayout_ViewBinding implements Unbinder {
  private BaseInfoLayout target;

  @UiThread
  public BaseInfoLayout_ViewBinding(BaseInfoLayout target, View source) {
    this.target = target;

    target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mAge'", TextView.class);
    target.mBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mBirth'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mWeight'", TextView.class);
    target.mShoes = Utils.findRequiredViewAsType(source, R.id.tv_shoes, "field 'mShoes'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseInfoLayout target = this.target;
    // The null check also marks the bindings as already cleared, because target is set to null
    // right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAge = null;
    target.mBirth = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mShoes = null;
  }
}
