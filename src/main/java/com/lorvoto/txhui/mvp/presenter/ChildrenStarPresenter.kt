/*
 * Presenter for the child star screen. It keeps the injected model, view, error handler,
 * application, image loader and app manager, but issues no requests of its own.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.ChildrenStarContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

class ChildrenStarPresenter
constructor(model: ChildrenStarContract.Model, rootView: ChildrenStarContract.View, private var errorHandler: RxErrorHandler?, private var application: Application?, private var imageLoader: ImageLoader?, private var cache: AppManager?) : BasePresenter<ChildrenStarContract.Model, ChildrenStarContract.View>(model, rootView) {

    // Nulls the injected references after the base cleanup, so the destroyed presenter no longer
    // holds them.
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        cache = null
        imageLoader = null
        application = null
    }
}
