/*
 * Loads the current user's profile for the view. loadUserInfo calls the model's loadMe on an IO
 * thread and, back on the main thread, passes a successful reply's data to showMeInfo or else
 * shows the server message. Errors go to the injected RxErrorHandler, a loading indicator covers
 * the request, and onDestroy clears the injected helpers.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.MeInfoContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.MeBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class UserPresenter : BasePresenter<MeInfoContract.Model,MeInfoContract.View> {

    private var errorHandler: RxErrorHandler? = null
    private var application: Application? = null
    private var imageLoader: ImageLoader? = null
    private var appManager: AppManager? = null

    constructor(
        model: MeInfoContract.Model, rootView: MeInfoContract.View,
        handler: RxErrorHandler?, application: Application?,
        imageLoader: ImageLoader?, appManager: AppManager?
    ) : super(model, rootView) {
        this.errorHandler = handler
        this.application = application
        this.imageLoader = imageLoader
        this.appManager = appManager

    }

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    fun loadUserInfo() {
        mModel.loadMe().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<MeBean>>(errorHandler) {
                // A reply that arrives but is not marked successful is not an error here: the view
                // only gets bean.msg, and showMeInfo is not called.
                override fun onNext(bean: BaseJson<MeBean>) {
                    if (bean.isSuccess) {
                        mRootView.showMeInfo(bean.data)
                    } else {
                        mRootView.showMessage(bean.msg)
                        Timber.d("获取首页信息失败:" + bean.msg)
                    }
                }
            })
    }

}
