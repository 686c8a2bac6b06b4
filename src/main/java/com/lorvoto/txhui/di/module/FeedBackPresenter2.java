package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.FeedBackContract;
import com.lorvoto.txhui.mvp.model.FeedBackModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of FeedBackActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class FeedBackPresenter2 {
    private final FeedBackContract.View view;

    public FeedBackPresenter2(FeedBackContract.View view) {
        this.view = view;
    }

    @Provides
    public FeedBackContract.View getView() {
        return this.view;
    }

    @Provides
    public FeedBackContract.Model castModel(FeedBackModel model) {
        return model;
    }
}
