package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.CardActivity;

/**
 * What DaggerCardComponent offers: binds the presenter of one CardActivity.
 */
public interface CardComponent {
  void inject(CardActivity activity);
}
