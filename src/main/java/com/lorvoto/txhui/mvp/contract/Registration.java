/*
 * Covers phone-based account flows: sending and checking SMS codes, registering with or without a
 * profile, resetting a password, binding, and logging in. The registration and login calls return
 * a Register, which showRegister takes, and the rest return Empty. The view also exposes a context
 * and a way to start another activity by class.
 */
package com.lorvoto.txhui.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.Register;

import io.reactivex.Observable;

public interface Registration {
    interface View extends IView {
        void showRegister(Register register);

        /**
         * Takes the whole BaseJson rather than only its payload.
         */
        void showVerifySuccess(BaseJson<Empty> dataBaseJson);

        Context getContext();

        void launchActivity(Class<?> clazz);
    }

    interface Model extends IModel {
        Observable<BaseJson<Empty>> sendSmsCode(String phone, String type);

        Observable<BaseJson<Empty>> verifyCode(String phone, String openId, String smsType);

        Observable<BaseJson<Register>> registerAccount(String phone, String password, String smsCode, String smsType);

        /**
         * Takes nickname, profile and openId on top of the fields that registerAccount needs.
         */
        Observable<BaseJson<Register>> registerWithProfile(String nickname, String profile, String phone, String password, String captcha, String smsType, String openId);

        Observable<BaseJson<Empty>> resetPassword(String phone, String sms);

        Observable<BaseJson<Empty>> bindAccount(String phone, String code, String nick, String head);

        Observable<BaseJson<Empty>> checkCode(String phone, String code);

        /**
         * Takes a nickname and a profile picture URL along with the credentials.
         */
        Observable<BaseJson<Register>> login(String phone, String password, String nickname, String profilePicUrl);


    }
}
