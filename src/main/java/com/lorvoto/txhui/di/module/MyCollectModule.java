package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MyCollectContract;
import com.lorvoto.txhui.mvp.model.MyCollectModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MyCollectFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class MyCollectModule {
    private final MyCollectContract.View view;

    public MyCollectModule(MyCollectContract.View view) {
        this.view = view;
    }

    @Provides
    public MyCollectContract.View getView() {
        return this.view;
    }

    @Provides
    public MyCollectContract.MyCollectModel2 provideModel(MyCollectModel model) {
        return model;
    }
}
