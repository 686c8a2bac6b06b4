/*
 * Loads one user record from AccountApi.getUser; onDestroy nulls the Gson and Application
 * references after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MainContract
import com.lorvoto.txhui.mvp.model.api2.AccountApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.User
import io.reactivex.Observable

class MainModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), MainContract.MainModel2 {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null

    }



    /**
     * userID is declared nullable but must not be null: the !! throws a NullPointerException
     * before any request is built.
     */
    override fun loadUser(userID: Int?): Observable<BaseJson<User>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).getUser(userID!!)
    }
}
