/*
 * Searches activities by title with paging and returns a ListActivity, with separate success and
 * failure callbacks on the view.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListActivity;

import io.reactivex.Observable;

public interface ActivitySearchContract {
    interface View extends IView {
        void showSearchSuccess(ListActivity list);

        void showSearchFail(int index);
    }

    interface Model extends IModel {
        /**
         * Both page and index are plain ints, so neither can be left out as null.
         */
        Observable<BaseJson<ListActivity>> searchActivities(String title, int page, int index);
    }
}
