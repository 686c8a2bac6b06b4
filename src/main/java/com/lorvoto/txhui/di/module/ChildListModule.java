package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildListContract;
import com.lorvoto.txhui.mvp.model.ChildListModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ChildListFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class ChildListModule {
    private final ChildListContract.View2 view;

    public ChildListModule(ChildListContract.View2 view) {
        this.view = view;
    }

    @Provides
    public ChildListContract.View2 getView() {
        return this.view;
    }

    @Provides
    public ChildListContract.Model provideModel(ChildListModel model) {
        return model;
    }
}
