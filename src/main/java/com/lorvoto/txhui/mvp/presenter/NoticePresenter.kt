package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.NoticeContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Headlines list presenter. The list has no requests yet, so this one only releases the injected services when destroyed.
 */
class NoticePresenter(
    model: NoticeContract.Model,
    rootView: NoticeContract.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<NoticeContract.Model, NoticeContract.View2>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
