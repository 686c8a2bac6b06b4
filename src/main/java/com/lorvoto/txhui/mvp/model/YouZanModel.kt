/*
 * Backs YouZanShop.Model with a single AccountApi request that yields a YouZan result. onDestroy
 * runs the base teardown and then nulls the Gson and Application fields.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.YouZanShop
import com.lorvoto.txhui.mvp.model.api2.AccountApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.YouZan
import io.reactivex.Observable

class YouZanModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), YouZanShop.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * loadYouZan takes no arguments and forwards ssoLogin as it stands, so whatever identifies the
     * user must travel with the request outside this method.
     */
    override fun loadYouZan(): Observable<BaseJson<YouZan>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java)
                .ssoLogin()
    }

}
