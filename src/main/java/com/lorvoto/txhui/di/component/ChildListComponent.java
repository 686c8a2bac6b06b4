package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.fragment.ChildListFragment;

/**
 * What DaggerChildListComponent offers: binds the presenter of one ChildListFragment.
 */
public interface ChildListComponent {
  void inject(ChildListFragment fragment);
}
