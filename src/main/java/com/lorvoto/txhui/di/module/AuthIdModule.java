package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularAuth;
import com.lorvoto.txhui.mvp.model.AuthIDModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of AuthIDActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class AuthIdModule {
    private final CircularAuth.View2 view;

    public AuthIdModule(CircularAuth.View2 view) {
        this.view = view;
    }

    @Provides
    public CircularAuth.View2 getView() {
        return this.view;
    }

    @Provides
    public CircularAuth.Model provideModel(AuthIDModel model) {
        return model;
    }
}
