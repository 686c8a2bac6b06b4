/*
 * Serves ActivitySearchContract.Model by turning a paged keyword search into a call on the
 * ActivityApi Retrofit service that the repository manager provides. The server's BaseJson wrapper
 * comes back as an RxJava Observable, and onDestroy clears the held references after the base
 * teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ActivitySearchContract
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import io.reactivex.Observable

class SearchActivityModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), ActivitySearchContract.Model {


    /**
     * Only text, currentPage and pageSize vary. The other six queryActivities slots are always
     * null, so every search from this model leaves them empty.
     */
    override fun searchActivities(text: String, currentPage: Int, pageSize: Int): Observable<BaseJson<ListActivity>> {
        return mRepositoryManager.obtainRetrofitService(ActivityApi::class.java).queryActivities(text,
                null, null, null, currentPage, pageSize, null, null, null)

    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

}
