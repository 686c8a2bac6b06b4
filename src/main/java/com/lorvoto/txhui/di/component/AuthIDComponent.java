package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.AuthIDActivity;

/**
 * What DaggerAuthIDComponent offers: binds the presenter of one AuthIDActivity.
 */
public interface AuthIDComponent {
  void inject(AuthIDActivity activity);
}
