package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityIndexContract;
import com.lorvoto.txhui.mvp.model.ActivityIndexModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ActivityIndexActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class ActivityIndexPresenter2 {
    private final ActivityIndexContract.View view;

    public ActivityIndexPresenter2(ActivityIndexContract.View view) {
        this.view = view;
    }

    @Provides
    public ActivityIndexContract.View getView() {
        return this.view;
    }

    @Provides
    public ActivityIndexContract.Model castModel(ActivityIndexModel model) {
        return model;
    }
}
