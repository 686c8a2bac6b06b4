package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.fragment.ChildrenStarFragment;

/**
 * What DaggerChildrenStarComponent offers: binds the presenter of one ChildrenStarFragment.
 */
public interface ChildrenStarComponentApi {
  void inject(ChildrenStarFragment fragment);
}
