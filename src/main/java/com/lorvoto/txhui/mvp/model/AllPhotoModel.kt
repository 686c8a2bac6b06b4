/*
 * Fetches one page of a child star's photos from ChildStarApi and returns the Retrofit Observable
 * unchanged. onDestroy drops the Gson and Application references.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.PhotoList
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListPhoto
import io.reactivex.Observable

class AllPhotoModel(repositoryManager: IRepositoryManager,
                    private var gson: Gson?,
                    private var application: Application?)
    : BaseModel(repositoryManager),
        PhotoList.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * Paging is left to the caller. page, pageSize and type are forwarded as they arrive with no
     * bounds check, so the caller must track which page comes next.
     */
    override fun loadPhotoList(id: Int, page: Int, pageSize: Int, type: Int): Observable<BaseJson<ListPhoto>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).getChildStarPhotos(id, page, pageSize, type)
    }
}
