package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.fragment.ChildMainPageFragment;

/**
 * What ChildMainPageComponent offers: binds the presenter of one ChildMainPageFragment.
 */
public interface ChildMainPageComponentApi {
  void inject(ChildMainPageFragment fragment);
}
