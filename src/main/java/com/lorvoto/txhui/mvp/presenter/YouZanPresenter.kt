/*
 * Requests YouZan data from the model off the main thread and passes it to the view. Fields are
 * filled by the init block and cleared in onDestroy; loadYouZanToken reads the error handler when
 * it subscribes, so it should run before onDestroy.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.YouZanShop
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.YouZan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import timber.log.Timber

class YouZanPresenter(model: YouZanShop.Model, rootView:YouZanShop.View,
                      errorHandler: RxErrorHandler?, application: Application?,
                      imageLoader: ImageLoader?, appManager: com.jess.arms.integration.AppManager?) : BasePresenter<YouZanShop.Model,YouZanShop.View>(model,rootView) {
    private var mErrorHandler: RxErrorHandler? = null
    private var mAppManager: com.jess.arms.integration.AppManager? = null
    private var mImageLoader: ImageLoader? = null
    private var mApplication: Application? = null

    override fun onDestroy() {
        super.onDestroy()
        this.mErrorHandler = null
        this.mAppManager = null
        this.mImageLoader = null
        this.mApplication = null
    }

    /**
     * Model work runs on io and results arrive on the main thread; showLoading runs on the thread
     * that calls this method, since doOnSubscribe sits below subscribeOn, and hideLoading follows
     * completion, error or disposal by the lifecycle binding.
     */
    fun loadYouZanToken(){
        mModel!!.loadYouZan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<Any>(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle<Any>(mRootView))
                .doOnSubscribe { disposable -> mRootView!!.showLoading() }
                .doFinally { mRootView!!.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<YouZan>)
                    }

                    // On success the view gets bean.data; on failure the user sees a fixed message
                    // while the server message goes only to the log.
                    fun handleResult(bean: BaseJson<YouZan>) {

                        if (bean.isSuccess){
                            mRootView!!.showYouZan(bean.data)
                        }else{
                            mRootView!!.showMessage("获取有赞信息失败!")
                            Timber.d("有赞登录失败：" + bean.msg)
                        }
                    }

                })
    }

    /**
     * Declared after the fields, so these assignments are not overwritten by their null
     * initializers.
     */
    init {
        mErrorHandler = errorHandler
        mAppManager = appManager
        mImageLoader = imageLoader
        mApplication = application
    }
}
