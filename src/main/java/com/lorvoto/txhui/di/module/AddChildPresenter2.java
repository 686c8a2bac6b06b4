package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.AddChildContract;
import com.lorvoto.txhui.mvp.model.AddChildModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of AddChildActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class AddChildPresenter2 {
    private final AddChildContract.View view;

    public AddChildPresenter2(AddChildContract.View view) {
        this.view = view;
    }

    @Provides
    public AddChildContract.View getView() {
        return this.view;
    }

    @Provides
    public AddChildContract.Model castModel(AddChildModel model) {
        return model;
    }
}
