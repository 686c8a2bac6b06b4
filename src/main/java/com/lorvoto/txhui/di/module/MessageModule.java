package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MessageContract;
import com.lorvoto.txhui.mvp.model.MessageModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MessageActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class MessageModule {
    private final MessageContract.MessageView view;

    public MessageModule(MessageContract.MessageView view) {
        this.view = view;
    }

    @Provides
    public MessageContract.MessageView getView() {
        return this.view;
    }

    @Provides
    public MessageContract.MessageModel2 provideModel(MessageModel model) {
        return model;
    }
}
