/*
 * Sends two per-item actions to ChildStarApi. Each takes only an id and returns an Observable
 * whose body is Empty. onDestroy drops the Gson and Application references.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ChildMainPageContract
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import io.reactivex.Observable

class ChildMainPageModel(repositoryManager: IRepositoryManager,
                         private var gson: Gson?,
                         private var application: Application?) :
        BaseModel(repositoryManager), ChildMainPageContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * cancelItem maps to the upDynamic endpoint, and the caller learns of success only from the
     * Observable's result.
     */
    override fun cancelItem(id: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).upDynamic(id)
    }

    /**
     * confirmItem maps to downDynamic. As with cancelItem, nothing is sent until the Observable is
     * subscribed.
     */
    override fun confirmItem(id: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).downDynamic(id)
    }
}
