package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.PhotoList;
import com.lorvoto.txhui.mvp.model.AllPhotoModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of AllPhotoActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class AllPhotoModule {
    private final PhotoList.View2 view;

    public AllPhotoModule(PhotoList.View2 view) {
        this.view = view;
    }

    @Provides
    public PhotoList.View2 getView() {
        return this.view;
    }

    @Provides
    public PhotoList.Model provideModel(AllPhotoModel model) {
        return model;
    }
}
