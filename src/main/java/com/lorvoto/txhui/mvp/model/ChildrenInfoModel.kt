/*
 * Loads a child star's detail and adds a card for it through ChildStarApi. Both methods return the
 * Retrofit Observable directly and share no state beyond the repository manager. onDestroy nulls
 * the Gson and Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildDetail
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import io.reactivex.Observable

class ChildrenInfoModel(repositoryManager: IRepositoryManager,
                        private var gson: Gson?,
                        private var application: Application?)
    : BaseModel(repositoryManager),
        ChildrenInfoContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * The call goes to addChildStarCard with id moved after name and type, matching the order
     * CardModel.loadCard uses.
     */
    override fun loadChildCard(id: Int, name: String, type: Int): Observable<BaseJson<ChildStarCard>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .addChildStarCard(name, type, id)
    }

    /**
     * userId may be null and is forwarded as null to getChildStarDetail along with the child id.
     */
    override fun loadDetail(id: Int, userId: Int?): Observable<BaseJson<ChildDetail>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).getChildStarDetail(id, userId)
    }
}
