package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.MyActivityDetailContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Enrollment detail presenter. The screen's order requests go through CommonPresenter, so this one only releases the injected services when destroyed.
 */
class MyActivityDetailPresenter(
    model: MyActivityDetailContract.MyActivityDetailModel2,
    rootView: MyActivityDetailContract.View,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<MyActivityDetailContract.MyActivityDetailModel2, MyActivityDetailContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
