/*
 * Creates, lists and deletes child star cards via ChildStarApi, and each method returns the
 * Retrofit Observable without further handling. onDestroy releases the injected Gson and
 * Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ChildCard
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListCard
import io.reactivex.Observable

class CardModel(repositoryManager: IRepositoryManager,
                private var gson: Gson?,
                private var application: Application?)
    : BaseModel(repositoryManager),
        ChildCard.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * This calls addChildStarCard with a different argument order: id goes last, after name and
     * type. Any reordering must follow the service signature rather than this one.
     */
    override fun loadCard(id: Int, name: String, type: Int): Observable<BaseJson<ChildStarCard>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .addChildStarCard(name, type, id)
    }

    /**
     * When passed to getChildStarCards, the owner id also moves to the last position, after page
     * and pageSize.
     */
    override fun loadCardList(id: Int, page: Int, pageSize: Int): Observable<BaseJson<ListCard>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .getChildStarCards(page, pageSize, id)
    }

    /**
     * Unlike the other two calls, the arguments keep their own order here: id, cardId, name.
     */
    override fun deleteCard(id: Int, cardId: Int, name: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .deleteChildStarCard(id, cardId, name)
    }
}
