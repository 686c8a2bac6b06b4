/*
 * Cancels or confirms an item by id, and both calls return an Empty payload. The view adds a
 * second method to hide loading and a second method to show a message.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;

import io.reactivex.Observable;

public interface ChildMainPageContract {
    interface View2 extends IView {
        void hideLoading2();

        void showMessage2(String msg);
    }

    interface Model extends IModel {
        Observable<BaseJson<Empty>> cancelItem(int id);

        Observable<BaseJson<Empty>> confirmItem(int id);
    }
}
