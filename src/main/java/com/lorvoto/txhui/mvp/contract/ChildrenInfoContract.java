/*
 * Loads one child's ChildDetail and a ChildStarCard for that child, and each is shown through its
 * own view method.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ChildDetail;
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard;

import io.reactivex.Observable;

public interface ChildrenInfoContract {
    interface View extends IView {
        void showDetail(ChildDetail detail);

        void showCard(ChildStarCard cardList);
    }

    interface Model extends IModel {
        /**
         * user_id is boxed and may be null, unlike star_id.
         */
        Observable<BaseJson<ChildDetail>> loadDetail(int star_id, Integer user_id);

        /**
         * The card is looked up by image show type, image area and the child's id.
         */
        Observable<BaseJson<ChildStarCard>> loadChildCard(int img_show_type, String img_area, int child_star_id);
    }
}
