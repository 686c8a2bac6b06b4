package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MainContract;
import com.lorvoto.txhui.mvp.model.MainModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MainActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class MainPresenter2 {
    private final MainContract.MainView view;

    public MainPresenter2(MainContract.MainView view) {
        this.view = view;
    }

    @Provides
    public MainContract.MainView getView() {
        return this.view;
    }

    @Provides
    public MainContract.MainModel2 castModel(MainModel model) {
        return model;
    }
}
