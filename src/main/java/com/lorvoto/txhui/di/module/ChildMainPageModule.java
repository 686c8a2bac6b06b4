package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildMainPageContract;
import com.lorvoto.txhui.mvp.model.ChildMainPageModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ChildMainPageFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class ChildMainPageModule {
    private final ChildMainPageContract.View2 view;

    public ChildMainPageModule(ChildMainPageContract.View2 view) {
        this.view = view;
    }

    @Provides
    public ChildMainPageContract.View2 getView() {
        return this.view;
    }

    @Provides
    public ChildMainPageContract.Model provideModel(ChildMainPageModel model) {
        return model;
    }
}
