package com.lorvoto.txhui.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Register;

import io.reactivex.Observable;

/**
 * Login screen contract: the model makes the network calls and the view shows their results.
 */
public interface LoginContract {

    interface LoginModel2 extends IModel {

        /**
         * wxLogin returns the same BaseJson<Register> type as login, so callers unwrap both
         * the same way.
         */
        Observable<BaseJson<Register>> wxLogin(String icon,String nickname,String unionid,String openid);

        /**
         * The String types do not rule out null.
         */
        Observable<BaseJson<Register>> login(String phone,String pass);

    }

    interface LoginView extends IView {

        Context getContext();

        /**
         * 显示注册的弹框
         */
        void showRegisterPopup();

        /**
         * 登录成功
         * @param register register
         */
        void showLogin(Register register);
    }
}
