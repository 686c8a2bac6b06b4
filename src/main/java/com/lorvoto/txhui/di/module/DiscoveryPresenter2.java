package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.DiscoveryContract;
import com.lorvoto.txhui.mvp.model.DiscoveryModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of DiscoveryFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class DiscoveryPresenter2 {
    private final DiscoveryContract.View view;

    public DiscoveryPresenter2(DiscoveryContract.View view) {
        this.view = view;
    }

    @Provides
    public DiscoveryContract.View getView() {
        return this.view;
    }

    @Provides
    public DiscoveryContract.Model castModel(DiscoveryModel model) {
        return model;
    }
}
