package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.NoticeContract;
import com.lorvoto.txhui.mvp.model.NoticeModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of NoticeFragment: holds the screen as the view and provides it and its model.
 */
@Module
public class NoticePresenter2 {
    private final NoticeContract.View2 view;

    public NoticePresenter2(NoticeContract.View2 view) {
        this.view = view;
    }

    @Provides
    public NoticeContract.View2 getView() {
        return this.view;
    }

    @Provides
    public NoticeContract.Model provideModel(NoticeModel model) {
        return model;
    }
}
