package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.VipAddress;
import com.lorvoto.txhui.mvp.model.VIPCenterModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of VIPCenterFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class VIPCenterModule {
    private final VipAddress.View view;

    public VIPCenterModule(VipAddress.View view) {
        this.view = view;
    }

    @Provides
    public VipAddress.View getView() {
        return this.view;
    }

    @Provides
    public VipAddress.Model provideModel(VIPCenterModel model) {
        return model;
    }
}
