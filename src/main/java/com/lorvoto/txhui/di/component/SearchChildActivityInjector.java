package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.SearchChildActivity;

/**
 * What DaggerSearchChildComponent offers: binds the presenter of one SearchChildActivity.
 */
public interface SearchChildActivityInjector {
  void inject(SearchChildActivity activity);
}
