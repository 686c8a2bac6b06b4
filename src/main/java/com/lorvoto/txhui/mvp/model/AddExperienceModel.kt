/*
 * Posts new entries and photo batches for a child star through ChildStarApi and hands each
 * Retrofit Observable straight back to the caller without transformation. onDestroy nulls the
 * injected Gson and Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.AddExperienceContract
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Dynamic
import com.lorvoto.txhui.mvp.model.entity.Photo
import io.reactivex.Observable

class AddExperienceModel(repositoryManager: IRepositoryManager,
                         private var gson: Gson?,
                         private var application: Application?)
    : BaseModel(repositoryManager),
        AddExperienceContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }


    /**
     * content, fileIds and coverId are nullable and reach addDynamic as given, so an entry with no
     * text or no files is passed on rather than rejected here.
     */
    override fun addExperience(id: Int, content: String?, fileIds: List<Int>?, type: Int, coverId: Int?, visibility: Int): Observable<BaseJson<Dynamic>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .addDynamic(id, content, fileIds, type, coverId, visibility)
    }

    /**
     * Unlike addExperience, the file id list is required, and the response carries a list of Photo
     * objects.
     */
    override fun addPhotos(id: Int, fileIDList: List<Int>, type: Int): Observable<BaseJson<List<Photo>>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java)
                .addChildStarPhotos(id, fileIDList, type)
    }
}
