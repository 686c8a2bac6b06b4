/*
 * Loads a YouZan object with no arguments and passes it to showYouZan.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.YouZan;

import io.reactivex.Observable;

public interface YouZanShop {
    interface View extends IView {
        void showYouZan(YouZan youZan);
    }

    interface Model extends IModel {
        Observable<BaseJson<YouZan>> loadYouZan();
    }
}
