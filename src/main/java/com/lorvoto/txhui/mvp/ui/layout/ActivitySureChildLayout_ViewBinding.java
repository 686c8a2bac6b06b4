/*
 * Binds a child-details form into ActivitySureChildLayout: a FlowLayout, a delete icon, five
 * ActivityEditChildInfoItemLayout rows, a photo container and a photo ImageView. Only the photo
 * container gets a click handler, which forwards debounced clicks to the target's onClick. The
 * delete icon is bound as a field here without any listener. unbind nulls all nine fields,
 * detaches the photo listener and throws if it is called again.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.lorvoto.txhui.R;

public final class ActivitySureChildLayout_ViewBinding implements Unbinder {
  private ActivitySureChildLayout target;

  private View photoView;

  @UiThread
  public ActivitySureChildLayout_ViewBinding(final ActivitySureChildLayout target, View source) {
    this.target = target;

    View view;
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose_child, "field 'mLayoutChoose'", FlowLayout.class);
    target.mIVDel = Utils.findRequiredViewAsType(source, R.id.iv_del_child, "field 'mIVDel'", ImageView.class);
    // The five info rows are custom layouts; this class only stores the row views and does not
    // look up the tip and content views inside them.
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", ActivityEditChildInfoItemLayout.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", ActivityEditChildInfoItemLayout.class);
    target.layoutBirth = Utils.findRequiredViewAsType(source, R.id.layout_birth, "field 'layoutBirth'", ActivityEditChildInfoItemLayout.class);
    target.layoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'layoutCity'", ActivityEditChildInfoItemLayout.class);
    target.layoutIDNumber = Utils.findRequiredViewAsType(source, R.id.layout_idnumber, "field 'layoutIDNumber'", ActivityEditChildInfoItemLayout.class);
    // The photo container is stored both as layoutPhoto and as photoView; photoView is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto' and method 'onClick'");
    target.layoutPhoto = Utils.castView(view, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIVPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIVPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitySureChildLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutChoose = null;
    target.mIVDel = null;
    target.layoutName = null;
    target.layoutSex = null;
    target.layoutBirth = null;
    target.layoutCity = null;
    target.layoutIDNumber = null;
    target.layoutPhoto = null;
    target.mIVPhoto = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
