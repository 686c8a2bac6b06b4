package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Registration;
import com.lorvoto.txhui.mvp.model.ValidateModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ValidateActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class ValidateModule {
    private final Registration.View view;

    public ValidateModule(Registration.View view) {
        this.view = view;
    }

    @Provides
    public Registration.View getView() {
        return this.view;
    }

    @Provides
    public Registration.Model provideModel(ValidateModel model) {
        return model;
    }
}
