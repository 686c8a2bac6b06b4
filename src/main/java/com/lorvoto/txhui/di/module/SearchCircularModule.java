package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularSearchContract;
import com.lorvoto.txhui.mvp.model.SearchCircularModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of SearchCircularActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class SearchCircularModule {
    private final CircularSearchContract.View view;

    public SearchCircularModule(CircularSearchContract.View view) {
        this.view = view;
    }

    @Provides
    public CircularSearchContract.View getView() {
        return this.view;
    }

    @Provides
    public CircularSearchContract.Model provideModel(SearchCircularModel model) {
        return model;
    }
}
