package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.SettingActivity;

/**
 * What SettingComponentImpl's builder hands SettingActivity: the call that injects its presenter.
 */
public interface SettingActivityInjector {
  void inject(SettingActivity activity);
}
