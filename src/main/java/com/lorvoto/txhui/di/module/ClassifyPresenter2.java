package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ClassifyContract;
import com.lorvoto.txhui.mvp.model.ClassifyModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of ClassifyActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class ClassifyPresenter2 {
    private final ClassifyContract.View2 view;

    public ClassifyPresenter2(ClassifyContract.View2 view) {
        this.view = view;
    }

    @Provides
    public ClassifyContract.View2 getView() {
        return this.view;
    }

    @Provides
    public ClassifyContract.Model castModel(ClassifyModel model) {
        return model;
    }
}
