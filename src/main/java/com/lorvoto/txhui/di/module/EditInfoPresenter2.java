package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.EditInfoContract;
import com.lorvoto.txhui.mvp.model.EditInfoModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of EditInfoActivity: holds the screen as the view and provides it and its model.
 */
@Module
public class EditInfoPresenter2 {
    private final EditInfoContract.View view;

    public EditInfoPresenter2(EditInfoContract.View view) {
        this.view = view;
    }

    @Provides
    public EditInfoContract.View getView() {
        return this.view;
    }

    @Provides
    public EditInfoContract.Model castModel(EditInfoModel model) {
        return model;
    }
}
