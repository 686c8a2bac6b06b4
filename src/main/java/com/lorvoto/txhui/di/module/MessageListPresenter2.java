package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MessageListContract;
import com.lorvoto.txhui.mvp.model.MessageListModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of MessageListActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class MessageListPresenter2 {
    private final MessageListContract.MessageListView view;

    public MessageListPresenter2(MessageListContract.MessageListView view) {
        this.view = view;
    }

    @Provides
    public MessageListContract.MessageListView getView() {
        return this.view;
    }

    @Provides
    public MessageListContract.MessageListModel2 castModel(MessageListModel model) {
        return model;
    }
}
