/*
 * Presenter for the classify screen, bound to ClassifyContract.View2. It issues no requests and
 * only releases its injected references on destroy.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.ClassifyContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

class ClassifyPresenter
constructor(model: ClassifyContract.Model, rootView: ClassifyContract.View2, private var errorHandler: RxErrorHandler?, private var application: Application?, private var imageLoader: ImageLoader?, private var cache: AppManager?) : BasePresenter<ClassifyContract.Model, ClassifyContract.View2>(model, rootView) {

    // super.onDestroy runs first, then each of the four injected fields is set to null.
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        cache = null
        imageLoader = null
        application = null
    }
}
