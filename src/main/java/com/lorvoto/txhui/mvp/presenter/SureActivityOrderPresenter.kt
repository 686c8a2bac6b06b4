/*
 * Submits an activity order. submitOrder wraps the given JSON string as a request body, sends it
 * through the model's submitOrderAddress on an IO thread, and passes a successful reply's data to
 * the view's showOrderAddress; otherwise it shows the server message. A loading message is shown
 * on subscribe and hidden when the stream ends, and the injected helpers are kept until onDestroy
 * clears them.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.ActivityOrderContract
import com.lorvoto.txhui.mvp.model.entity.ActivityOrderEnroll
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import okhttp3.MediaType
import okhttp3.RequestBody
import timber.log.Timber

class SureActivityOrderPresenter : BasePresenter<ActivityOrderContract.Model, ActivityOrderContract.View> {

    private var errorHandler: RxErrorHandler? = null
    private var application: Application? = null
    private var imageLoader: ImageLoader? = null
    private var appManager: AppManager? = null

    constructor(
        model: ActivityOrderContract.Model, rootView: ActivityOrderContract.View,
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

    fun submitOrder(json: String) {
        // The string is sent as it is with a UTF-8 JSON media type; it is not checked or parsed
        // here.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        mModel.submitOrderAddress(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoading("正在提交订单") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<ActivityOrderEnroll>>(errorHandler) {
                override fun onNext(bean: BaseJson<ActivityOrderEnroll>) {
                    if (bean.isSuccess) {
                        mRootView.showOrderAddress(bean.data)
                    } else {
                        mRootView.showMessage(bean.msg)
                        Timber.d("获取付款地址失败:" + bean.msg)
                    }
                }
            })

    }




}
