package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularPostContract;
import com.lorvoto.txhui.mvp.model.PostCircularModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of PostCircularActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class PostCircularPresenter2 {
    private final CircularPostContract.View view;

    public PostCircularPresenter2(CircularPostContract.View view) {
        this.view = view;
    }

    @Provides
    public CircularPostContract.View getView() {
        return this.view;
    }

    @Provides
    public CircularPostContract.Model provideModel(PostCircularModel model) {
        return model;
    }
}
