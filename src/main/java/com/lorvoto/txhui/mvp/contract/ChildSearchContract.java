/*
 * Runs a filtered, paged child search that returns ListChildren. Failure is reported to the view
 * by an int.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListChildren;

import io.reactivex.Observable;

import java.util.List;

public interface ChildSearchContract {
    interface View extends IView {
        void showSearchChils(ListChildren list);

        void showSearchChildFail(int index);
    }

    interface Model extends IModel {
        /**
         * Every argument except followStart and startPage is boxed, so those two always need
         * values while the others may be null. page and startPage are separate paging arguments.
         */
        Observable<BaseJson<ListChildren>> searchChildren(Integer page, String area, Integer sex, Integer ageStart,
                                                          Integer ageEnd, Integer commentStart, Integer commentEnd,
                                                          int followStart, Integer followEnd, List<Integer> styles,
                                                          String title, int startPage, Integer pageSize);
    }
}
