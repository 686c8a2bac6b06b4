/*
 * Provides two login routes, phone with password and WeChat profile data, each forwarded to
 * AccountApi and both yielding a Register payload, so callers can share one success path.
 * onDestroy clears the Gson and Application references after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.LoginContract
import com.lorvoto.txhui.mvp.model.api2.AccountApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Register
import io.reactivex.Observable

class LoginModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), LoginContract.LoginModel2 {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }


    /**
     * Phone and password are sent exactly as given; no validation or hashing happens here.
     */
    override fun login(phone: String, pass: String): Observable<BaseJson<Register>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).login(phone, pass)
    }

    /**
     * The four WeChat values reach loginWechat in the same order they arrive.
     */
    override fun wxLogin(
        icon: String,
        nickname: String,
        unionid: String,
        openid: String
    ): Observable<BaseJson<Register>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).loginWechat(icon, nickname, unionid, openid)
    }
}
