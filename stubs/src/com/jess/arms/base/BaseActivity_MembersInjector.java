/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): what Dagger generates for
 * BaseActivity's @Inject field, used by the app's hand-written components.
 */
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
