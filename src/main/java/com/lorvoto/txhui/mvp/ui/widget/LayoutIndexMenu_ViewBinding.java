/*
 * Wires a LayoutIndexMenu to six text views found by id in a source view. Each view is stored in a
 * target field, and its clicks go to the target's single onClick method, which must tell them
 * apart by the view it receives. The bound views are also kept here, so unbind can detach their
 * listeners after it clears the target's fields. unbind may be called only once.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class LayoutIndexMenu_ViewBinding implements Unbinder {
  private LayoutIndexMenu target;

  /**
   * Own references to the six clickable views. They are needed because unbind nulls the target
   * fields first and still has to remove the listeners.
   */
  private View noticeView;
  private View contestView;
  private View activityView;
  private View contentView;
  private View chooseView;
  private View moreView;

  @UiThread
  public LayoutIndexMenu_ViewBinding(final LayoutIndexMenu target, View source) {
    this.target = target;

    // Each view is looked up once as a plain View and then cast to TextView. A missing id or a
    // wrong type ends construction with an exception, so the layout must contain all six.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mNotice' and method 'onClick'");
    target.mNotice = Utils.castView(view, R.id.tv_notice, "field 'mNotice'", TextView.class);
    noticeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contest, "field 'mContest' and method 'onClick'");
    target.mContest = Utils.castView(view, R.id.tv_contest, "field 'mContest'", TextView.class);
    contestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'mActivity' and method 'onClick'");
    target.mActivity = Utils.castView(view, R.id.tv_activity, "field 'mActivity'", TextView.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mContent' and method 'onClick'");
    target.mContent = Utils.castView(view, R.id.tv_content, "field 'mContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mChoose' and method 'onClick'");
    target.mChoose = Utils.castView(view, R.id.tv_choose, "field 'mChoose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mMore' and method 'onClick'");
    target.mMore = Utils.castView(view, R.id.tv_more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LayoutIndexMenu target = this.target;
    // Nulling target before anything else makes a second unbind call fail at this point instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
    target.mContest = null;
    target.mActivity = null;
    target.mContent = null;
    target.mChoose = null;
    target.mMore = null;

    // Removing each listener lets the view drop the anonymous listener, which holds a reference to
    // the target.
    noticeView.setOnClickListener(null);
    noticeView = null;
    contestView.setOnClickListener(null);
    contestView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
