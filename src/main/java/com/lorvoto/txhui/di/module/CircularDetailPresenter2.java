package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularDetailContract;
import com.lorvoto.txhui.mvp.model.CircularDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of CircularDetailActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class CircularDetailPresenter2 {
    private final CircularDetailContract.View view;

    public CircularDetailPresenter2(CircularDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public CircularDetailContract.View getView() {
        return this.view;
    }

    @Provides
    public CircularDetailContract.Model castModel(CircularDetailModel model) {
        return model;
    }
}
