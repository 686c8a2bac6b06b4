package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivitySearchContract;
import com.lorvoto.txhui.mvp.model.SearchActivityModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of SearchActivityActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class SearchActivityModule {
    private final ActivitySearchContract.View view;

    public SearchActivityModule(ActivitySearchContract.View view) {
        this.view = view;
    }

    @Provides
    public ActivitySearchContract.View getView() {
        return this.view;
    }

    @Provides
    public ActivitySearchContract.Model provideModel(SearchActivityModel model) {
        return model;
    }
}
