/*
 * Submits an authentication request for a circular through CircularApi's addCircularLord call and
 * returns the resulting Observable as it is. onDestroy clears the Gson and Application fields.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.mvp.contract.CircularAuth
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.CircularsLord
import io.reactivex.Observable

class AuthIDModel(repositoryManager: IRepositoryManager,
                  private var gson: Gson?,
                  private var application: Application?)
    : BaseModel(repositoryManager),
        CircularAuth.Model {

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    /**
     * childId and remark may be null and are forwarded as null. role is a CharSequence rather than
     * a String, so any text type the caller holds can be passed straight in.
     */
    override fun submitAuth(id: Int, childId: Int?, name: String, role: CharSequence, remark: String?): Observable<BaseJson<CircularsLord>> {
        return mRepositoryManager.obtainRetrofitService(CircularApi::class.java)
                .addCircularLord(id, childId, name, role, remark)
    }
}
