/*
 * Has no data methods for MyActivityDetailContract; the only behaviour is onDestroy, which calls
 * BaseModel's teardown before nulling the injected Gson and Application.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.MyActivityDetailContract

class MyActivityDetailModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) :
    BaseModel(repositoryManager), MyActivityDetailContract.MyActivityDetailModel2 {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
