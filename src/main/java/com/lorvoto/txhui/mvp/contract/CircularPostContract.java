/*
 * Loads the role list for a use type and posts a new circular as a prebuilt RequestBody. The
 * created Circular is returned to the view.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Circular;
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface CircularPostContract {
    interface View extends IView {
        /**
         * Receives the same ListCircularRole type that CircularDetailContract's view gets.
         */
        void showRoleList(ListCircularRole list);

        void showPostSuccess(Circular circular);

        void showLoading(String msg);
    }

    interface Model extends IModel {
        Observable<BaseJson<ListCircularRole>> loadRoleList(int useType);

        /**
         * The caller assembles the body, so its fields and encoding are fixed outside this
         * interface.
         */
        Observable<BaseJson<Circular>> postCircular(RequestBody body);
    }
}
