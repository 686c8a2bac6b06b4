/*
 * Adapts ChildSearchContract.Model to ChildStarApi.queryChildStars. It forwards a long set of
 * mostly nullable child filters plus paging and returns the response as an Observable. Like the
 * other models here, onDestroy runs the base teardown and then drops the Gson and Application
 * references.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ChildSearchContract
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import io.reactivex.Observable

class SearchChildModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), ChildSearchContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * Every filter is forwarded unchanged, but the service takes them in a different order: text
     * moves from before currentPage to last place, after pageSize. Keep this mapping in step when
     * either signature changes. sex is the only non-null filter, so callers must always supply it.
     */
    override fun searchChildren(childId: Int?, personType: String?, selectedProvince: Int?, selectedCity: Int?, selectedDistrict: Int?, minAge: Int?, maxAge: Int?, sex: Int, orderBy: Int?, props: MutableList<Int>?, text: String, currentPage: Int, pageSize: Int?): Observable<BaseJson<ListChildren>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .queryChildStars(childId, personType, selectedProvince, selectedCity, selectedDistrict, minAge, maxAge, sex, orderBy, props, currentPage, pageSize, text)
    }

}
