/*
 * Submits an order address as an OkHttp RequestBody and hands the resulting ActivityOrderEnroll to
 * a view that can also show a loading message.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.ActivityOrderEnroll;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ActivityOrderContract {
    interface View extends IView {
        void showLoading(String msg);

        void showOrderAddress(ActivityOrderEnroll orderEnroll);
    }

    interface Model extends IModel {
        /**
         * The caller builds the body itself, so its fields and encoding are fixed outside this
         * interface.
         */
        Observable<BaseJson<ActivityOrderEnroll>> submitOrderAddress(RequestBody address);
    }
}
