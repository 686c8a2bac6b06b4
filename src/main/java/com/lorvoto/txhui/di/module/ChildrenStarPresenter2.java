package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenStarContract;
import com.lorvoto.txhui.mvp.model.ChildrenStarModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ChildrenStarFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class ChildrenStarPresenter2 {
    private final ChildrenStarContract.View view;

    public ChildrenStarPresenter2(ChildrenStarContract.View view) {
        this.view = view;
    }

    @Provides
    public ChildrenStarContract.View getView() {
        return this.view;
    }

    @Provides
    public ChildrenStarContract.Model castModel(ChildrenStarModel model) {
        return model;
    }
}
