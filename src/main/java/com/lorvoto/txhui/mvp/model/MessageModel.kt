/*
 * Implements MessageContract.MessageModel2 with no requests of its own; onDestroy performs the
 * base teardown and then drops its Gson and Application references.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MessageContract

class MessageModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), MessageContract.MessageModel2 {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
