package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityDetailContract;
import com.lorvoto.txhui.mvp.model.ActivityDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ActivityDetailActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class ActivityDetailPresenter2 {
    private final ActivityDetailContract.View view;

    public ActivityDetailPresenter2(ActivityDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public ActivityDetailContract.View getView() {
        return this.view;
    }

    @Provides
    public ActivityDetailContract.Model castModel(ActivityDetailModel model) {
        return model;
    }
}
