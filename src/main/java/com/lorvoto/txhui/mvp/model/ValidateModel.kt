/*
 * Backs Registration.Model with eight AccountApi calls that cover password reset and change, phone
 * registration, SMS and picture code checks, and the bindWechat and loginWechat flows. Each method
 * only reorders or forwards its arguments and returns an Observable of BaseJson. Empty results
 * carry no payload, while the registration and login calls yield Register. onDestroy nulls the
 * Gson and Application fields after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.Registration
import com.lorvoto.txhui.mvp.model.api2.AccountApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.Register
import io.reactivex.Observable

class ValidateModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), Registration.Model {

    /**
     * The service takes the phone validate code first, so phoneValidateCode moves from third place
     * to first, ahead of pass and surePass.
     */
    override fun verifyCode(pass: String, surePass: String, phoneValidateCode: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).resetForgottenPassword(phoneValidateCode, pass, surePass)
    }

    /**
     * 修改密码
     */
    override fun bindAccount(oldPass: String, newPass: String, sureNewPass: String, validateCode: String): Observable<BaseJson<Empty>> {
        // Old password, new password, its confirmation and the validate code keep their order when
        // sent to resetPassword.
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).resetPassword(oldPass, newPass, sureNewPass, validateCode)
    }

    /**
     * Despite the name, this calls verifyPassword, and the arguments are swapped so that picCode
     * goes first and phone second.
     */
    override fun resetPassword(phone: String, picCode: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).verifyPassword(picCode, phone)
    }

    /**
     * Arguments keep their order, and the result is a Register rather than Empty.
     */
    override fun registerAccount(phoneValidate: String, name: String, pass: String, surePass: String): Observable<BaseJson<Register>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).register(phoneValidate, name, pass, surePass)
    }

    /**
     * phone and picCode keep their order for verifyRegisterCaptcha.
     */
    override fun sendSmsCode(phone: String, picCode: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).verifyRegisterCaptcha(phone, picCode)
    }

    /**
     * headImg, nickname, unionId and openId may be null and are forwarded as they stand after
     * authCode, phone and pass.
     */
    override fun registerWithProfile(authCode: String, phone: String, pass: String, headImg: String?, nickname: String?, unionId: String?, openId: String?): Observable<BaseJson<Register>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).bindWechat(authCode, phone, pass, headImg, nickname, unionId, openId)
    }

    /**
     * Arguments keep their order for verifyWechatBinding.
     */
    override fun checkCode(phone: String, picVerifyCode: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).verifyWechatBinding(phone, picVerifyCode)
    }

    /**
     * All four profile values are non-null here and are sent in the same order to loginWechat.
     */
    override fun login(icon: String, nickname: String, unionid: String, openid: String): Observable<BaseJson<Register>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).loginWechat(icon, nickname, unionid, openid)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
