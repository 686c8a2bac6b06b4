/*
 * Lists sign-ups and the user's own signed children, loads the fee for a sign-up, signs up,
 * deletes a sign-up and loads roles. Each model call returns an Observable of a BaseJson wrapper.
 * Every loaded type except the Empty from deleteSign has a matching show method on the view.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll;
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole;
import com.lorvoto.txhui.mvp.model.entity.MoneyShowEnroll;
import com.lorvoto.txhui.mvp.model.entity.SignChild;

import io.reactivex.Observable;

public interface CircularDetailContract {
    interface View extends IView {
        void showSignList(SignChild signChild);

        void showMySignChildList(ListCircularEnroll list);

        void showSignMoneyShowSuccess(MoneyShowEnroll list);

        void showSignSuccess(CircularEnroll info);

        void showLoading(String msg);

        void showRoleList(ListCircularRole list);
    }

    interface Model extends IModel {
        Observable<BaseJson<SignChild>> loadSignList(int circular_id, int user_id);

        /**
         * The arguments here come user first and circular second, the reverse of loadSignList.
         */
        Observable<BaseJson<ListCircularEnroll>> loadMySignChildren(int userId, int circularId);

        /**
         * cost_id is a String, while the other ids are ints.
         */
        Observable<BaseJson<MoneyShowEnroll>> loadSignMoney(int type, int circular_id, int child_id, String cost_id);

        /**
         * Takes both a token user id and a nullable user_id. circular_id is also boxed, but
         * child_star_id must always be given.
         */
        Observable<BaseJson<CircularEnroll>> signCircular(
                int token_user_id, Integer user_id, int child_star_id, Integer circular_id,
                String enroll_title
        );

        Observable<BaseJson<Empty>> deleteSign(int enrollId);

        Observable<BaseJson<ListCircularRole>> loadCircularRoles(int circularId);
    }
}
