package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity;

/**
 * What CircularDetailComponent offers: binds the presenter of one CircularDetailActivity.
 */
public interface CircularDetailComponentApi {
  void inject(CircularDetailActivity activity);
}
