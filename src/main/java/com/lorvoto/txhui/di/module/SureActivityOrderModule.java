package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityOrderContract;
import com.lorvoto.txhui.mvp.model.SureActivityOrderModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of SureActivityOrderActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class SureActivityOrderModule {
    private final ActivityOrderContract.View view;

    public SureActivityOrderModule(ActivityOrderContract.View view) {
        this.view = view;
    }

    @Provides
    public ActivityOrderContract.View getView() {
        return this.view;
    }

    @Provides
    public ActivityOrderContract.Model provideModel(SureActivityOrderModel model) {
        return model;
    }
}
