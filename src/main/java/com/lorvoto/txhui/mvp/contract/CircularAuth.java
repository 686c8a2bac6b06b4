/*
 * Submits one authentication request and returns a CircularsLord to the view, which can also show
 * a loading message.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.CircularsLord;

import io.reactivex.Observable;

public interface CircularAuth {
    interface View2 extends IView {
        void showLoading(String msg);

        void showAuthSuccess(CircularsLord lord);
    }

    interface Model extends IModel {
        /**
         * child_id may be null, and circular_title_type_id accepts any CharSequence, not only a
         * String.
         */
        Observable<BaseJson<CircularsLord>> submitAuth(int user_id, Integer child_id, String circular_name, CharSequence circular_title_type_id, String circular_pic);
    }
}
