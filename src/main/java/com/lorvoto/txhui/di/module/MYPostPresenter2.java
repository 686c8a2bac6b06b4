package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MYPostContract;
import com.lorvoto.txhui.mvp.model.MYPostModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MYPostFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class MYPostPresenter2 {
    private final MYPostContract.MYPostView view;

    public MYPostPresenter2(MYPostContract.MYPostView view) {
        this.view = view;
    }

    @Provides
    public MYPostContract.MYPostView getView() {
        return this.view;
    }

    @Provides
    public MYPostContract.MYPostModel2 castModel(MYPostModel model) {
        return model;
    }
}
