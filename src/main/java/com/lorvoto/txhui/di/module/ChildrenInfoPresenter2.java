package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract;
import com.lorvoto.txhui.mvp.model.ChildrenInfoModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ChildrenInfoActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class ChildrenInfoPresenter2 {
    private final ChildrenInfoContract.View view;

    public ChildrenInfoPresenter2(ChildrenInfoContract.View view) {
        this.view = view;
    }

    @Provides
    public ChildrenInfoContract.View getView() {
        return this.view;
    }

    @Provides
    public ChildrenInfoContract.Model castModel(ChildrenInfoModel model) {
        return model;
    }
}
