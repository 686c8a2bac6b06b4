package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MyActivityDetailContract;
import com.lorvoto.txhui.mvp.model.MyActivityDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MyActivityDetailActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class MyActivityDetailModule {
    private final MyActivityDetailContract.View view;

    public MyActivityDetailModule(MyActivityDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public MyActivityDetailContract.View getView() {
        return this.view;
    }

    @Provides
    public MyActivityDetailContract.MyActivityDetailModel2 provideModel(MyActivityDetailModel model) {
        return model;
    }
}
