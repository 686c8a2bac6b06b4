package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity;

/**
 * What DaggerClassifyComponent's builder hands ClassifyActivity: the call that injects its presenter.
 */
public interface ClassifyActivityInjector {
  void inject(ClassifyActivity activity);
}
