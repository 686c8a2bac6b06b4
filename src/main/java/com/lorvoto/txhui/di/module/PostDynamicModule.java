package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.PostDynamicContract;
import com.lorvoto.txhui.mvp.model.PostDynamicModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of PostDynamicActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class PostDynamicModule {
    private final PostDynamicContract.View view;

    public PostDynamicModule(PostDynamicContract.View view) {
        this.view = view;
    }

    @Provides
    public PostDynamicContract.View getView() {
        return this.view;
    }

    @Provides
    public PostDynamicContract.Model provideModel(PostDynamicModel model) {
        return model;
    }
}
