/*
 * Presenter for a child list screen that holds the injected error handler, application, image
 * loader and app manager but issues no requests. Its only behaviour is onDestroy, which releases
 * those references after the base class's teardown.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.ChildListContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

class ChildListPresenter(
    model: ChildListContract.Model,
    rootView: ChildListContract.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<ChildListContract.Model, ChildListContract.View2>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }
}
