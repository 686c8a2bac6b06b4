package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.activity.AllPhotoActivity;

/**
 * What DaggerAllPhotoComponent offers: binds the presenter of one AllPhotoActivity.
 */
public interface AllPhotoComponent {
  void inject(AllPhotoActivity activity);
}
