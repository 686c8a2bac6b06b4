package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ListActivity;
import com.lorvoto.txhui.mvp.model.entity.ListCircular;

import io.reactivex.Observable;

/**
 * Post list contract: two list loads that share userId, page and status.
 */
public interface MYPostContract {
    interface MYPostModel2 extends IModel {

        Observable<BaseJson<ListActivity>> getActivityList(int userId,int page,int status);

        /**
         * type is a boxed Integer, so the type allows null here, unlike the other int arguments.
         */
        Observable<BaseJson<ListCircular>> getCircularList(int userId,int page,Integer type,int status,int releaseUid);

    }

    interface MYPostView extends IView {

        /**
         * 显示指定位置的结果
         * @param position position
         */
        void showLoadError(int position);

        /**
         * 显示结果
         * @param obj t
         * @param <T> T
         */
        void setData(Object obj);
    }
}
