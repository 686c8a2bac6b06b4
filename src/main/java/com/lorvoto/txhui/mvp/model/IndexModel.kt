/*
 * Loads the home payload: loadHome asks the repository manager for CommonApi and returns getHome's
 * Observable unsubscribed, so the caller picks threads. onDestroy runs the base teardown, then
 * nulls the Gson and Application references.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.Home
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.HomeBean
import io.reactivex.Observable

class IndexModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), Home.Model {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }

    override fun loadHome(): Observable<BaseJson<HomeBean>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getHome()
    }
}
