package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.fragment.UserFragment;

/**
 * What UserComponent's builder hands UserFragment: the call that injects its presenter.
 */
public interface UserFragmentInjector {
  void inject(UserFragment fragment);
}
