package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MeInfoContract;
import com.lorvoto.txhui.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of UserFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class UserModule {
    private final MeInfoContract.View view;

    public UserModule(MeInfoContract.View view) {
        this.view = view;
    }

    @Provides
    public MeInfoContract.View getView() {
        return this.view;
    }

    @Provides
    public MeInfoContract.Model provideModel(UserModel model) {
        return model;
    }
}
