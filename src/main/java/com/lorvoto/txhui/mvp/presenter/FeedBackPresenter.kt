/*
 * Joins the feedback screen's model and view through BasePresenter and keeps the injected error
 * handler, application, image loader and app manager while it is alive. No request is made here.
 * The class only stores those helpers when it is created and clears them when it is destroyed.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.FeedBackContract

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

class FeedBackPresenter @Inject constructor(model: FeedBackContract.Model, rootView: FeedBackContract.View
                                            , errorHandler: RxErrorHandler?
                                            , application: Application?
                                            , imageLoader: com.jess.arms.http.imageloader.ImageLoader?
                                            , appManager: com.jess.arms.integration.AppManager?) :
        BasePresenter<FeedBackContract.Model, FeedBackContract.View>(model, rootView) {

    private var errorHandler: RxErrorHandler? = null;
    private var application: Application? = null;
    private var imageLoader: com.jess.arms.http.imageloader.ImageLoader? = null;
    private var appManager: com.jess.arms.integration.AppManager? = null;


    /**
     * These are assigned in init because the properties are nullable vars, which is what lets
     * onDestroy set them to null afterwards.
     */
    init {
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }


    /**
     * Calls the base teardown before clearing the helpers, so nothing in this presenter still
     * refers to them afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
