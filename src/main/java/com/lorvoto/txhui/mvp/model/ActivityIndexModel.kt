/*
 * Supplies the activity index data by turning a loadActivityIndex call into a Retrofit request on
 * ActivityApi, which is returned as an Observable for the caller to subscribe to. onDestroy
 * releases the injected Gson and Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ActivityIndexContract
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.entity.ActivityIndex
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import io.reactivex.Observable

class ActivityIndexModel(repositoryManager: IRepositoryManager,
                         private var gson: Gson?,
                         private var application: Application?)
    : BaseModel(repositoryManager),
        ActivityIndexContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * The addr string is passed through unchanged. No request is sent until the returned
     * Observable is subscribed, so threading and error handling are left to the subscriber.
     */
    override fun loadActivityIndex(addr: String): Observable<BaseJson<ActivityIndex>> {
        return mRepositoryManager.obtainRetrofitService(ActivityApi::class.java)
                .getActivityIndex(addr)
    }
}
