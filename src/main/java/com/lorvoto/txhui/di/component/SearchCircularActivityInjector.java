package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.SearchCircularActivity;

/**
 * What DaggerSearchCircularComponent.Builder.build() hands back: it sets the activity's presenter.
 */
public interface SearchCircularActivityInjector {
  void inject(SearchCircularActivity activity);
}
