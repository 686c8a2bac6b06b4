package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.VideoDelete;
import com.lorvoto.txhui.mvp.model.VideoDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of VideoDetailActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class VideoDetailModule {
    private final VideoDelete.View2 view;

    public VideoDetailModule(VideoDelete.View2 view) {
        this.view = view;
    }

    @Provides
    public VideoDelete.View2 getView() {
        return this.view;
    }

    @Provides
    public VideoDelete.Model provideModel(VideoDetailModel model) {
        return model;
    }
}
