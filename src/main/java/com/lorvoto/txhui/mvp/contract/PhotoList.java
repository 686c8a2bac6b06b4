/*
 * Loads a paged ListPhoto for a user. The view has one success method and one failure method that
 * takes a message.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListPhoto;

import io.reactivex.Observable;

public interface PhotoList {
    interface View2 extends IView {
        void loadPhotoSuccess(ListPhoto photos);

        void loadPhotoFail(String msg);
    }

    interface Model extends IModel {
        /**
         * isPhoto is an int flag rather than a boolean, and size goes with page.
         */
        Observable<BaseJson<ListPhoto>> loadPhotoList(int userId, int page, int isPhoto, int size);
    }
}
