package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.LoginContract;
import com.lorvoto.txhui.mvp.model.LoginModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of LoginActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class LoginPresenter2 {
    private final LoginContract.LoginView view;

    public LoginPresenter2(LoginContract.LoginView view) {
        this.view = view;
    }

    @Provides
    public LoginContract.LoginView getView() {
        return this.view;
    }

    @Provides
    public LoginContract.LoginModel2 castModel(LoginModel model) {
        return model;
    }
}
