package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildCard;
import com.lorvoto.txhui.mvp.model.CardModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of CardActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class CardModule {
    private final ChildCard.View2 view;

    public CardModule(ChildCard.View2 view) {
        this.view = view;
    }

    @Provides
    public ChildCard.View2 getView() {
        return this.view;
    }

    @Provides
    public ChildCard.Model provideModel(CardModel model) {
        return model;
    }
}
