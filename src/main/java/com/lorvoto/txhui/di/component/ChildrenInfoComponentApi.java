package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity;

/**
 * What DaggerChildrenInfoComponent offers: binds the presenter of one ChildrenInfoActivity.
 */
public interface ChildrenInfoComponentApi {
  void inject(ChildrenInfoActivity activity);
}
