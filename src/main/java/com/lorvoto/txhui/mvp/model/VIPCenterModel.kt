/*
 * Serves VipAddress.Model with five calls across ChildStarApi and CommonApi: two VipAddr lookups
 * by child star id, an order status query, a child list for the current user and a code
 * conversion. Each returns an RxJava Observable of the server's BaseJson wrapper. onDestroy nulls
 * the Gson and Application fields after the base teardown.
 */
package com.lorvoto.txhui.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.contract.VipAddress
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.VipAddr
import io.reactivex.Observable

class VIPCenterModel constructor(repositoryManager: IRepositoryManager, private var gson: Gson?, private var application: Application?) : BaseModel(repositoryManager), VipAddress.Model {

    /**
     * loadVipAddress maps to buyChildStarVip, and loadDefaultVipAddress below maps to
     * payChildStarVerify. Both take only the child star id and share the VipAddr result type.
     */
    override fun loadVipAddress(childStarId: Int): Observable<BaseJson<VipAddr>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).buyChildStarVip(childStarId)
    }

    override fun loadDefaultVipAddress(childStarId: Int): Observable<BaseJson<VipAddr>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).payChildStarVerify(childStarId)
    }

    /**
     * A null orderNo is passed as it stands to queryOrderStatus, with no check here.
     */
    override fun loadPayStatus(orderNo: String?): Observable<BaseJson<PayStatus>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryOrderStatus(orderNo)
    }

    /**
     * The user id is read from TPApplication.instance each time loadChildren runs, so it reflects
     * that moment's value. The values 1, 999 and 0 are fixed and sent unchanged on every call.
     */
    override fun loadChildren(): Observable<BaseJson<ListChildren>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).getChildStars(TPApplication.instance.userID, 1, 999, 0)
    }

    /**
     * childstarId and code are forwarded in the same order to convertChildStarVip, and the
     * response carries only an Empty payload.
     */
    override fun updateVipAddress(childstarId: Int, code: String): Observable<BaseJson<Empty>> {
        return mRepositoryManager.obtainRetrofitService(ChildStarApi::class.java).convertChildStarVip(childstarId, code)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }
}
