/*
 * Backs MeInfoContract.Model by exposing the AccountApi me request as an Observable of
 * BaseJson<MeBean>. onDestroy runs the base teardown and then nulls the Gson and Application
 * fields.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MeInfoContract
import com.lorvoto.txhui.mvp.model.api2.AccountApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.MeBean
import io.reactivex.Observable

class UserModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), MeInfoContract.Model {

    /**
     * Each subscription to the returned Observable makes its own request, and this model caches no
     * result.
     */
    override fun loadMe(): Observable<BaseJson<MeBean>> {
        // getMe is read as a property of the service, with no arguments, each time loadMe
        // runs.
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).me

    }


    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
