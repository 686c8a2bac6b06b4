/*
 * Presenter that submits an experience entry through the model and reports the outcome to the
 * view. A loading indicator shows from subscription until the stream ends in any way. Only a
 * success reaches showAuthSuccess, and a failure becomes a message.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.text.TextUtils
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.CircularAuth
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.CircularsLord
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class AuthIDPresenter(
    model: CircularAuth.Model,
    rootView: CircularAuth.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<CircularAuth.Model, CircularAuth.View2>(model, rootView) {

    /**
     * Drops the collaborators once the base class has released its own resources, so the presenter
     * holds no reference to them after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    fun addExperience(
        timeType: Int,
        expId: Int?,
        name: String,
        role: String,         //职位
        company: String       //公司
    ) {
        // An empty role is sent as "个人". For example, role "" with company "X" submits ("个人",
        // "X"). The request runs on IO because the first subscribeOn decides where the source is
        // subscribed.
        mModel.submitAuth(timeType, expId, name, if (TextUtils.isEmpty(role)) "个人" else role, company)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoading("正在提交...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    handleResult(t as BaseJson<CircularsLord>)
                }

                fun handleResult(bean: BaseJson<CircularsLord>) {
                    // A failure the server reports changes nothing in the view except the message
                    // shown, and showAuthSuccess is not called.
                    if (bean.isSuccess) {
                        mRootView.showAuthSuccess(bean.data)
                    } else {
                        mRootView.showMessage(bean?.msg)
                        Timber.d("添加经历失败：${bean.msg}")
                    }
                }
            })

    }
}
