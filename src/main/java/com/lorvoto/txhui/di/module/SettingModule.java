package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.SettingContract;
import com.lorvoto.txhui.mvp.model.SettingModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of SettingActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class SettingModule {
    private final SettingContract.View2 view;

    public SettingModule(SettingContract.View2 view) {
        this.view = view;
    }

    @Provides
    public SettingContract.View2 getView() {
        return this.view;
    }

    @Provides
    public SettingContract.Model provideModel(SettingModel model) {
        return model;
    }
}
