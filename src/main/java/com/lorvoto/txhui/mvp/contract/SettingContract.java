/*
 * Declares one model call with no arguments that returns an Empty payload, and a view that can
 * start another activity by class.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;

import io.reactivex.Observable;

public interface SettingContract {
    interface View2 extends IView {
        void launchActivity(Class<?> c);
    }

    interface Model extends IModel {
        Observable<BaseJson<Empty>> loadEmpty();
    }
}
