/*
 * Implements PostDynamicContract.Model without any request methods of its own. Its only behaviour
 * is onDestroy, which runs the BaseModel teardown first and then sets the Gson and Application
 * fields to null.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.PostDynamicContract

class PostDynamicModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), PostDynamicContract.Model {


    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
