/*
 * Publishes a circular and loads circular roles for an id, both through CircularApi, returning
 * each call's Observable unsubscribed. onDestroy nulls the Gson and Application references after
 * the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.CircularPostContract
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import io.reactivex.Observable
import okhttp3.RequestBody

class PostCircularModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), CircularPostContract.Model {


    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
    /**
     * The body arrives already built; no fields are added or checked here, so the caller must
     * encode all circular content into it.
     */
    override fun postCircular(body: RequestBody): Observable<BaseJson<Circular>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java).addCircular(body)
    }

    override fun loadRoleList(id: Int): Observable<BaseJson<ListCircularRole>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java).getCircularRoles(id)
    }
}
