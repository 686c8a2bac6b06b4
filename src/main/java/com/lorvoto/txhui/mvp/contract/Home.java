/*
 * Loads the home data as one HomeBean with no arguments and passes it to the view's showHome.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.HomeBean;

import io.reactivex.Observable;

public interface Home {
    interface View2 extends IView {
        void showHome(HomeBean home);
    }

    interface Model extends IModel {
        Observable<BaseJson<HomeBean>> loadHome();
    }
}
