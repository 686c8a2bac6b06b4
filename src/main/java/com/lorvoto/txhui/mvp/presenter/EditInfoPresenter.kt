/*
 * Ties the edit-info screen's model and view together through BasePresenter, which gives
 * subclasses access to them as mModel and mRootView. It only holds the four injected helpers and
 * clears them again on destroy. It makes no requests and sends no view updates of its own.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.EditInfoContract

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

class EditInfoPresenter @Inject constructor(model:EditInfoContract.Model, rootView:EditInfoContract.View
                                            , errorHandler: RxErrorHandler?
                                            , application: Application?
                                            , imageLoader: com.jess.arms.http.imageloader.ImageLoader?
                                            , appManager: com.jess.arms.integration.AppManager?) :
        BasePresenter<EditInfoContract.Model,EditInfoContract.View>(model,rootView){
    private var errorHandler:RxErrorHandler? = null
    private var application:Application? = null
    private var imageLoader:com.jess.arms.http.imageloader.ImageLoader? = null
    private var appManager:com.jess.arms.integration.AppManager? = null

    /**
     * The constructor parameters are copied into nullable vars rather than declared as vals, so
     * onDestroy can set them to null later.
     */
    init {
        this.errorHandler = errorHandler
        this.application = application
        this.imageLoader = imageLoader
        this.appManager = appManager
    }
    /**
     * The base teardown runs first. Then each helper is set to null so the destroyed presenter no
     * longer refers to any of them.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null;
        this.application = null;
    }
}
