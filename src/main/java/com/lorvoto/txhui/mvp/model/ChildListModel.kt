/*
 * Model for the child list screen that makes no requests of its own; it keeps the Gson and
 * Application it was built with only until onDestroy.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.ChildListContract

class ChildListModel(repositoryManager: IRepositoryManager,
                     private var gson: Gson?,
                     private var application: Application?) :
        BaseModel(repositoryManager), ChildListContract.Model {

    /**
     * The base cleanup runs before both references are set to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
