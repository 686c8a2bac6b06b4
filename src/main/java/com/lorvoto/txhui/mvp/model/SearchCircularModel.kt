/*
 * Serves CircularSearchContract.Model by passing circular search filters to
 * CircularApi.queryCirculars and returning the BaseJson response as an Observable. onDestroy runs
 * the base teardown and then nulls the Gson and Application fields.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.CircularSearchContract
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListCircular
import io.reactivex.Observable

class SearchCircularModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), CircularSearchContract.Model {


    /**
     * All ten arguments pass through in the same order. Unlike the other search models here, there
     * is no page number argument, only pageSize. circularType is the one filter that can never be
     * null.
     */
    override fun searchCirculars(circularType: Int, cityId: Int?, provinceId: Int?, districtId: Int?, minAge: Int?, maxAge: Int?, keyword: String?, orderBy: Int?, order: String?, pageSize: Int?): Observable<BaseJson<ListCircular>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java)
                .queryCirculars(circularType, cityId, provinceId, districtId, minAge, maxAge, keyword, orderBy, order, pageSize)

    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
