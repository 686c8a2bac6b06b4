/*
 * Satisfies EditInfoContract.Model with no data methods; its only behaviour is onDestroy, which
 * calls the base teardown and then releases the injected Gson and Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.EditInfoContract

class EditInfoModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), EditInfoContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
