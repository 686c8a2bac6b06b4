package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildSearchContract;
import com.lorvoto.txhui.mvp.model.SearchChildModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of SearchChildActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class SearchChildModule {
    private final ChildSearchContract.View view;

    public SearchChildModule(ChildSearchContract.View view) {
        this.view = view;
    }

    @Provides
    public ChildSearchContract.View getView() {
        return this.view;
    }

    @Provides
    public ChildSearchContract.Model provideModel(SearchChildModel model) {
        return model;
    }
}
