/*
 * Loads a MeBean with no arguments and hands it to showMeInfo. Nothing in the call selects a user.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.MeBean;

import io.reactivex.Observable;

public interface MeInfoContract {
    interface View extends IView {
        void showMeInfo(MeBean me);
    }

    interface Model extends IModel {
        Observable<BaseJson<MeBean>> loadMe();
    }
}
