/*
 * Fetches two paged lists, circulars through CircularApi and activities through ActivityApi, each
 * returned as the service's unsubscribed Observable. onDestroy clears the Gson and Application
 * references after BaseModel's teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MYPostContract
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import com.lorvoto.txhui.mvp.model.entity.ListCircular
import io.reactivex.Observable

class MYPostModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), MYPostContract.MYPostModel2 {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }

    /**
     * Paging comes first here and status is the only nullable argument; all five go to
     * getCirculars in the order received.
     */
    override fun getCircularList(
        page: Int,
        size: Int,
        status: Int?,
        childId: Int,
        type: Int
    ): Observable<BaseJson<ListCircular>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java)
            .getCirculars(page, size, status, childId, type)
    }

    /**
     * Unlike getCircularList, the id leads and paging follows, as getActivities expects.
     */
    override fun getActivityList(id: Int, page: Int, size: Int): Observable<BaseJson<ListActivity>> {
        return    mRepositoryManager.obtainRetrofitService(ActivityApi::class.java).getActivities(id, page, size)
    }
}
