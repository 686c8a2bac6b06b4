package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.YouZanShop;
import com.lorvoto.txhui.mvp.model.YouZanModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of YouZanActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class YouZanPresenter2 {
    private final YouZanShop.View view;

    public YouZanPresenter2(YouZanShop.View view) {
        this.view = view;
    }

    @Provides
    public YouZanShop.View getView() {
        return this.view;
    }

    @Provides
    public YouZanShop.Model castModel(YouZanModel model) {
        return model;
    }
}
