package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.MyCollectContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Collections presenter. The collect lists are loaded through CommonPresenter, so this one only releases the injected services when destroyed.
 */
class MyCollectPresenter(
    model: MyCollectContract.MyCollectModel2,
    rootView: MyCollectContract.View,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<MyCollectContract.MyCollectModel2, MyCollectContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
