/*
 * Backs VideoDelete.Model with one ChildStarApi call and returns its response as an Observable.
 * onDestroy nulls the Gson and Application fields after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.VideoDelete
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import io.reactivex.Observable

class VideoDetailModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), VideoDelete.Model {


    /**
     * deleteVideo maps to ChildStarApi.deleteDynamic, so the videoId passed in must be the id that
     * endpoint expects, and the reply carries only an Empty payload.
     */
    override fun deleteVideo(videoId: Int): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).deleteDynamic(videoId)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

}
