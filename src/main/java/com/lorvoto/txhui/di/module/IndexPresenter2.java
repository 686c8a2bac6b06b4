package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Home;
import com.lorvoto.txhui.mvp.model.IndexModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of IndexFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class IndexPresenter2 {
    private final Home.View2 view;

    public IndexPresenter2(Home.View2 view) {
        this.view = view;
    }

    @Provides
    public Home.View2 getView() {
        return this.view;
    }

    @Provides
    public Home.Model castModel(IndexModel model) {
        return model;
    }
}
