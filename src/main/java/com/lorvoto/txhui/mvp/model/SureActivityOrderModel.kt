/*
 * Backs ActivityOrderContract.Model by sending a prepared request body to
 * ActivityApi.enrollActivity and returning an Observable of the ActivityOrderEnroll result.
 * onDestroy nulls the Gson and Application references after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ActivityOrderContract
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.entity.ActivityOrderEnroll
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import io.reactivex.Observable
import okhttp3.RequestBody

class SureActivityOrderModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), ActivityOrderContract.Model {


    /**
     * The body goes through untouched, with no Gson conversion here, so the caller must build the
     * whole RequestBody, including its content type.
     */
    override fun submitOrderAddress(body: RequestBody): Observable<BaseJson<ActivityOrderEnroll>> {
        return mRepositoryManager.obtainRetrofitService(ActivityApi::class.java).enrollActivity(body)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
