/*
 * Presenter for the activity detail screen that makes no requests of its own. It only holds the
 * error handler, application, image loader and app manager it is built with, and releases them
 * when destroyed.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.ActivityDetailContract

import me.jessyan.rxerrorhandler.core.RxErrorHandler

class ActivityDetailPresenter(model: ActivityDetailContract.Model, rootView: ActivityDetailContract.View,
                              private var errorHandler: RxErrorHandler?,
                              private var application: Application?,
                              private var imageLoader: com.jess.arms.http.imageloader.ImageLoader?,
                              private var appManager: com.jess.arms.integration.AppManager?) : BasePresenter<ActivityDetailContract.Model, ActivityDetailContract.View>(model, rootView) {
    /**
     * Runs the base teardown, then clears every held reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        appManager = null
        imageLoader = null
        application = null
    }

}
