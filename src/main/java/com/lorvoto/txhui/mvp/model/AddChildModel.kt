/*
 * Carries the create, edit, delete and recommendation requests for a child profile. Each method
 * obtains a Retrofit service for ChildStarApi or CommonApi from the repository manager and returns
 * its Observable untouched. Apart from the repository manager this model keeps no state between
 * calls, so the methods can be called in any order. onDestroy only clears the Gson and Application
 * references.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.AddChildContract
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.Empty
import io.reactivex.Observable

class AddChildModel(repositoryManager: IRepositoryManager,
                    private var gson: Gson?,
                    private var application: Application?)
    : BaseModel(repositoryManager),
        AddChildContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }


    /**
     * Recommendations come from CommonApi rather than ChildStarApi and are keyed only by the given
     * id.
     */
    override fun getRecommends(id: Int): Observable<BaseJson<ChildRecommends>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).getChildRecommends(id)
    }

    /**
     * Arguments reach addChildStar in the same order they arrive, tag list last. A single age is
     * sent here, whereas editChild sends a nullable age range instead.
     */
    override fun addChild(id: Int, sex: Int, age: Int, name: String, height: Int, weight: Int, bust: Int, waist: Int, birth: String, addr: String, tagList: List<String>): Observable<BaseJson<ChildStar>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .addChildStar(id, sex, age, name, height, weight, bust, waist, birth, addr, tagList)
    }

    /**
     * minAge and maxAge may be null and are forwarded as null. The other fields keep the
     * positional order updateChildStar expects, so any change to this signature must stay in step
     * with it.
     */
    override fun editChild(id: Int, minAge: Int?, maxAge: Int?, sex: Int, name: String, height: Int, weight: Int, bust: Int, waist: Int, birth: String, addr: String, tagList: List<String>): Observable<BaseJson<ChildStar>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .updateChildStar(id, minAge, maxAge, sex, name, height, weight, bust, waist, birth, addr, tagList)
    }

    /**
     * Only the id is needed, and the response body is Empty.
     */
    override fun deleteChild(id: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).deleteChildStar(id)
    }
}
