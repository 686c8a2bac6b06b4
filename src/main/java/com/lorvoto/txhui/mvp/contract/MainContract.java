/*
 * Pairs a model that loads a user by an Integer id, which the type lets be null, with a view that
 * shows the resulting User.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.User;

import io.reactivex.Observable;

public interface MainContract {

    interface MainModel2 extends IModel {
        Observable<BaseJson<User>> loadUser(Integer userId);

    }

    interface MainView extends IView {
        void showUserInfo(User user);
    }
}
