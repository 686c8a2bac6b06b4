package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MyReleaseContract;
import com.lorvoto.txhui.mvp.model.MyReleaseModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MyReleaseActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class MyReleasePresenter2 {
    private final MyReleaseContract.MyReleaseView view;

    public MyReleasePresenter2(MyReleaseContract.MyReleaseView view) {
        this.view = view;
    }

    @Provides
    public MyReleaseContract.MyReleaseView getView() {
        return this.view;
    }

    @Provides
    public MyReleaseContract.MyReleaseModel2 provideModel(MyReleaseModel model) {
        return model;
    }
}
