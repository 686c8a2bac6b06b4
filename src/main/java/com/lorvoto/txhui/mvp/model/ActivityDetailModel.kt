/*
 * Model for the activity detail screen that makes no requests of its own; it only holds the Gson
 * and Application it was built with.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ActivityDetailContract

class ActivityDetailModel(repositoryManager: IRepositoryManager,
                          private var gson: Gson?,
                          private var application: Application?) :
        BaseModel(repositoryManager), ActivityDetailContract.Model {

    /**
     * Runs the base cleanup first, then nulls both nullable fields so the model no longer
     * references them.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
