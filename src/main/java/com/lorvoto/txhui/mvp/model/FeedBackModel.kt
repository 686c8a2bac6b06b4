/*
 * A model for FeedBackContract that makes no requests; after BaseModel's onDestroy it clears the
 * Gson and Application fields so the destroyed model stops referencing them.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.FeedBackContract

class FeedBackModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), FeedBackContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
