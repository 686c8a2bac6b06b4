/*
 * Runs one filtered circular search that returns a ListCircular, with separate success and failure
 * callbacks on the view.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListCircular;

import io.reactivex.Observable;

public interface CircularSearchContract {
    interface View extends IView {
        void showSearch(ListCircular list);

        void showSearchFail(int i);
    }

    interface Model extends IModel {
        /**
         * Only recruitChild is a primitive. Every other filter may be null, including page and the
         * String order and area.
         */
        Observable<BaseJson<ListCircular>> searchCirculars(int recruitChild, Integer sex, Integer joinerNumStart, Integer joinerNumEnd, Integer ageMin,
                                                           Integer ageMax, String areaName, Integer classifyId, String order, Integer page
        );
    }
}
