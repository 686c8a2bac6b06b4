/*
 * Pairs a model that fetches an ActivityIndex for a classify type with a view that shows one.
 * Whatever sits between them must take the ActivityIndex out of the BaseJson before calling
 * showIndex.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.ActivityIndex;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface ActivityIndexContract {
    interface View extends IView {
        void showIndex(ActivityIndex index);
    }

    interface Model extends IModel {
        Observable<BaseJson<ActivityIndex>> loadActivityIndex(String classifyType);
    }
}
