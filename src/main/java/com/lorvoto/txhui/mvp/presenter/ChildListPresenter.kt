package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.ChildList
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Holds no requests of its own; it only releases the injected services when destroyed.
 */
class ChildListPresenter(
    model: ChildList.Model,
    rootView: ChildList.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<ChildList.Model, ChildList.View2>(model, rootView) {

    /**
     * Base cleanup runs before the references are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
