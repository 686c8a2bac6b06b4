package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.SureActivityOrderActivity;

/**
 * What the component's builder hands back: it binds the activity's presenter.
 */
public interface SureActivityOrderActivityInjector {
  void inject(SureActivityOrderActivity activity);
}
