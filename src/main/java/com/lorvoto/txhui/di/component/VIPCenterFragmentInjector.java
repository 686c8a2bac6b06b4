package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment;

/**
 * What the component's builder hands back: it binds the fragment's presenter.
 */
public interface VIPCenterFragmentInjector {
  void inject(VIPCenterFragment fragment);
}
