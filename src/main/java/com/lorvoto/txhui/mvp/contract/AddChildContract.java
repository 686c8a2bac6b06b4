/*
 * Creates, edits and deletes a child entry and loads tag recommendations. The model returns RxJava
 * Observables of BaseJson. The view receives area and style tags as separate lists, a loading
 * message and a flag that enables or disables a button.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends;
import com.lorvoto.txhui.mvp.model.entity.ChildStar;
import com.lorvoto.txhui.mvp.model.entity.ChildTag;
import com.lorvoto.txhui.mvp.model.entity.Empty;

import io.reactivex.Observable;

import java.util.List;

public interface AddChildContract {
    interface View extends IView {
        /**
         * Takes the area and style tags as two separate lists, not the ChildRecommends object that
         * getRecommends returns.
         */
        void showRcommends(List<ChildTag> area, List<ChildTag> style);

        void showLoading(String msg);

        void enableBtn(boolean b);


    }

    interface Model extends IModel {
        Observable<BaseJson<ChildRecommends>> getRecommends(int isHomePage);

        /**
         * Every filter here is a primitive, so each one must be given a value. typeIds is the only
         * collection argument.
         */
        Observable<BaseJson<ChildStar>> addChild(int ageBegin, int ageEnd, int comprehensive, String areaName, int height, int star_type_id,
                                                         int hasMedia, int heightBegin, String recommend, String orderType, List<String> typeIds);

        /**
         * Same as addChild plus followType. The difference is that ageEnd and
         * comprehensive are boxed and can be null.
         */
        Observable<BaseJson<ChildStar>> editChild(int ageBegin, Integer ageEnd, Integer comprehensive, int followType, String areaName, int height, int star_type_id,
                                                         int hasMedia, int heightBegin, String recommend, String orderType, List<String> typeIds);

        /**
         * Returns an Empty payload, so the caller gets no entity back beyond the BaseJson wrapper.
         */
        Observable<BaseJson<Empty>> deleteChild(int id);
    }
}
