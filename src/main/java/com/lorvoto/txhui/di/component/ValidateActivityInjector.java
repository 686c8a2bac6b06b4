package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.ValidateActivity;

/**
 * What ValidateComponent's builder hands ValidateActivity: the call that injects its presenter.
 */
public interface ValidateActivityInjector {
  void inject(ValidateActivity activity);
}
