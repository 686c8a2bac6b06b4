/*
 * Backs a paged notice list through NoticeApi: fetching a page, marking a set of notices and
 * deleting, each returned as the service's unsubscribed Observable carrying BaseJson. onDestroy
 * releases the Gson and Application references after BaseModel's teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MessageListContract
import com.lorvoto.txhui.mvp.model.api2.NoticeApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListNotice
import io.reactivex.Observable
import java.util.ArrayList

class MessageListModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), MessageListContract.MessageListModel2 {


    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }

    /**
     * id, page and size go to getNotices in that order; the result is a paged ListNotice wrapper.
     */
    override fun loadNotices(id: Int, page: Int, size: Int): Observable<BaseJson<ListNotice>> {
        return mRepositoryManager.obtainRetrofitService(NoticeApi::class.java).getNotices(id, page, size)
    }

    /**
     * The ids to mark travel as an ArrayList alongside id, and success is signalled only by the
     * Empty envelope.
     */
    override fun markRead(id: Int, listID: ArrayList<Int>): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(NoticeApi::class.java).markNotices(id, listID)
    }

    override fun deleteNotices(id: Int, page: Int, size: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(NoticeApi::class.java).deleteNotices(id, page, size)
    }
}
