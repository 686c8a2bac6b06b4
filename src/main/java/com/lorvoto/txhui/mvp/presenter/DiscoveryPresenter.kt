/*
 * Presenter for the discovery screen with no requests of its own. It holds the injected handler,
 * application, image loader and app manager until onDestroy clears them.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.DiscoveryContract
import me.jessyan.rxerrorhandler.core.RxErrorHandler

class DiscoveryPresenter
constructor(model: DiscoveryContract.Model, rootView: DiscoveryContract.View, private var errorHandler: RxErrorHandler?, private var application: Application?, private var imageLoader: ImageLoader?, private var cache: AppManager?) : BasePresenter<DiscoveryContract.Model, DiscoveryContract.View>(model, rootView) {

    // Base cleanup runs first; the four injected fields are then set to null.
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        cache = null
        imageLoader = null
        application = null
    }
}
