package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.SearchActivityActivity;

/**
 * What the component's builder hands back: it binds the activity's presenter.
 */
public interface SearchActivityActivityInjector {
  void inject(SearchActivityActivity activity);
}
