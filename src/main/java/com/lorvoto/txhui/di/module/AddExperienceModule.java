package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.AddExperienceContract;
import com.lorvoto.txhui.mvp.model.AddExperienceModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of AddExperienceActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class AddExperienceModule {
    private final AddExperienceContract.View view;

    public AddExperienceModule(AddExperienceContract.View view) {
        this.view = view;
    }

    @Provides
    public AddExperienceContract.View getView() {
        return this.view;
    }

    @Provides
    public AddExperienceContract.Model provideModel(AddExperienceModel model) {
        return model;
    }
}
