/*
 * Implements DiscoveryContract.Model without any request methods; onDestroy first runs BaseModel's
 * teardown, then nulls the Gson and Application references, which is why both are nullable vars.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.DiscoveryContract

class DiscoveryModel(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), DiscoveryContract.Model {

    override fun onDestroy() {
        super.onDestroy()
        gson = null
        application = null
    }
}
