/*
 * Presenter for posting a dynamic that, as shown, only receives its model, view and injected
 * helpers and releases the helpers when destroyed; it issues no requests of its own.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.PostDynamicContract

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class PostDynamicPresenter @Inject constructor(model: PostDynamicContract.Model, rootView: PostDynamicContract.View,
                                               private var mErrorHandler: RxErrorHandler?,
                                               private var mApplication: Application?,
                                               private var mImageLoader: ImageLoader?,
                                               private var mAppManager: AppManager?)
    : BasePresenter<PostDynamicContract.Model, PostDynamicContract.View>(model, rootView) {

    /**
     * Clears the four injected references after the base teardown, so the activity-scoped
     * presenter holds none of them once destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }
}
