/*
 * Backs SettingContract.Model with a single AccountApi call, and onDestroy nulls the Gson and
 * Application fields after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.SettingContract
import com.lorvoto.txhui.mvp.model.api2.AccountApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import io.reactivex.Observable

class SettingModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), SettingContract.Model {

    /**
     * Despite its name, loadEmpty calls AccountApi.logout. The BaseJson carries an Empty payload,
     * so only the wrapper itself tells the caller how the call went.
     */
    override fun loadEmpty(): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(AccountApi::class.java).logout()

    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
