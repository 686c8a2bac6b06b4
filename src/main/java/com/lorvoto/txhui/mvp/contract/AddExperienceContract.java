/*
 * Declares two paged model loads, one returning a Dynamic and one a list of Photo, and a view that
 * only shows a loading message.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Dynamic;
import com.lorvoto.txhui.mvp.model.entity.Photo;

import io.reactivex.Observable;

import java.util.List;

public interface AddExperienceContract {
    interface View extends IView {
        void showLoading(String msg);
    }

    interface Model extends IModel {
        /**
         * recom is the only boxed argument and may be null. typeId carries several ids at once.
         */
        Observable<BaseJson<Dynamic>> addExperience(int page, String areaName, List<Integer> typeId, int pageSize, Integer recom, int hasMedia);

        /**
         * Uses the same page, typeId and pageSize trio as addExperience, without the area, recom
         * or media filters.
         */
        Observable<BaseJson<List<Photo>>> addPhotos(int page, List<Integer> typeId, int pageSize);
    }
}
