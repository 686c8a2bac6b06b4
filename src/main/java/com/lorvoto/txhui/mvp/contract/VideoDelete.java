/*
 * Deletes one video by its dynamic id. The view has a loading message and a success call that
 * carries no data.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;

import io.reactivex.Observable;

public interface VideoDelete {
    interface View2 extends IView {
        void showLoading(String msg);

        void showDelVideoSuccess();
    }

    interface Model extends IModel {
        Observable<BaseJson<Empty>> deleteVideo(int dynamicId);
    }
}
