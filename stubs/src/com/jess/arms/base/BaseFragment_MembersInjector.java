/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): what Dagger generates for
 * BaseFragment's @Inject field, used by the app's hand-written components.
 */
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
