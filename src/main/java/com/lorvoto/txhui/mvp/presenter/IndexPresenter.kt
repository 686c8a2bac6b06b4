/*
 * Loads the home page data for the Home.View2 screen. loadHomeData asks the model for a
 * BaseJson<HomeBean> and runs the request off the main thread. It shows a loading indicator for as
 * long as the request lasts and passes the data part of each result to showHome. Errors go to the
 * injected RxErrorHandler through ErrorHandleSubscriber, and the stream is bound to the view's
 * lifecycle. The helpers set in init are cleared again in onDestroy.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.Home
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.HomeBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class IndexPresenter @Inject constructor(model: Home.Model, rootView: Home.View2
                                         , errorHandler: RxErrorHandler?
                                         , application: Application?
                                         , imageLoader: com.jess.arms.http.imageloader.ImageLoader?
                                         , appManager: com.jess.arms.integration.AppManager?) : BasePresenter<Home.Model, Home.View2>(model,rootView){

    private var errorHandler:RxErrorHandler? = null
    private var application:Application? = null
    private var imageLoader:com.jess.arms.http.imageloader.ImageLoader? = null
    private var appManager:com.jess.arms.integration.AppManager? = null

    /**
     * Copying into nullable vars lets onDestroy drop these references. errorHandler is read at the
     * moment loadHomeData builds its subscriber, so the value held then is the one that handles
     * errors.
     */
    init {
        this.errorHandler = errorHandler
        this.application = application
        this.imageLoader = imageLoader
        this.appManager = appManager
    }
    /**
     * The base teardown runs before the four helpers are set to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null;
        this.application = null;
    }

    fun loadHomeData() {
        // The first subscribeOn (io) decides where the request runs. The second one (mainThread)
        // only affects the doOnSubscribe above it, so showLoading is called on the UI thread.
        // doFinally hides the indicator after success, after an error, or when the lifecycle
        // binding disposes the stream.
        mModel.loadHome()
                .subscribeOn(Schedulers.io()).doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<HomeBean>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<HomeBean>>(errorHandler) {
                    override fun onNext(t: BaseJson<HomeBean>) {
                        // Each emitted response is forwarded as its data part. The success flag is
                        // not consulted here.
                        mRootView.showHome(t.data)
                    }

                    // This passes the error on to the subscriber's own error handling.
                    // doFinally still hides the loading indicator on failure.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }
                })
    }
}
