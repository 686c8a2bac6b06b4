/*
 * Hands an AppManager to a LoginActivity by assigning it to the activity's delegate field.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import com.jess.arms.integration.AppManager;

public final class LoginActivityInjector {
    public static void inject(LoginActivity loginActivity, AppManager appComponent) {
        loginActivity.delegate = appComponent;
    }
}
