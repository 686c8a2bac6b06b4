/*
 * Backs the circular detail screen with six CircularApi requests: the circular's roles, a page of
 * signed-up children, enrolling, a self-pay enrolment, removing an enrolment, and a given user's
 * enrolments for that circular. Each method obtains the service from the repository manager and
 * returns its Observable unchanged. This model keeps no state between the calls, so their order is
 * up to the caller. onDestroy clears the Gson and Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.CircularDetailContract
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.MoneyShowEnroll
import com.lorvoto.txhui.mvp.model.entity.SignChild
import io.reactivex.Observable

class CircularDetailModel(repositoryManager: IRepositoryManager,
                          private var gson: Gson?,
                          private var application: Application?) :
        BaseModel(repositoryManager), CircularDetailContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * Only the circular id is sent, and the roles come back wrapped in a ListCircularRole.
     */
    override fun loadCircularRoles(id: Int): Observable<BaseJson<ListCircularRole>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java).getCircularRoles(id)
    }

    /**
     * Only the page number is passed; this method does not set a page size.
     */
    override fun loadSignList(id: Int, page: Int): Observable<BaseJson<SignChild>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java).getCircularChildStars(id, page)
    }

    /**
     * childId and count may be null and are forwarded as such, while intro is required.
     */
    override fun signCircular(id: Int, childId: Int?, type: Int, count: Int?, intro: String): Observable<BaseJson<CircularEnroll>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java)
                .enrollCircular(id, childId, type, count, intro)
    }

    /**
     * Unlike signCircular, childId is non-null here and there is no count. The response is a
     * MoneyShowEnroll rather than a CircularEnroll.
     */
    override fun loadSignMoney(id: Int, childId: Int, type: Int, intro: String): Observable<BaseJson<MoneyShowEnroll>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java)
                .selfPayEnroll(id, childId, type, intro)
    }

    /**
     * deleteSign forwards the id to contactCircularEnroll, and the returned body is Empty.
     */
    override fun deleteSign(id: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java).contactCircularEnroll(id)
    }

    /**
     * Both the circular id and userId are required and are passed in that order.
     */
    override fun loadMySignChildren(id: Int, userId: Int): Observable<BaseJson<ListCircularEnroll>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java).getUserCircularEnrollsByCircular(id, userId)
    }
}
