package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.MyReleaseContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * My releases presenter. Each tab's MYPostFragment loads its own list, so this one only releases the injected services when destroyed.
 */
class MyReleasePresenter(
    model: MyReleaseContract.MyReleaseModel2,
    rootView: MyReleaseContract.MyReleaseView,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<MyReleaseContract.MyReleaseModel2, MyReleaseContract.MyReleaseView>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
