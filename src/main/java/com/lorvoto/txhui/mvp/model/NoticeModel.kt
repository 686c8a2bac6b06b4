/*
 * Implements NoticeContract.Model with no data calls; onDestroy finishes the base teardown before
 * clearing the Gson and Application references held in nullable vars.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.NoticeContract

class NoticeModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), NoticeContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
