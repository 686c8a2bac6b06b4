/*
 * Satisfies MyCollectContract.MyCollectModel2 without any requests; onDestroy invokes the base
 * teardown and afterwards sets the Gson and Application fields to null.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MyCollectContract

class MyCollectModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), MyCollectContract.MyCollectModel2 {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
