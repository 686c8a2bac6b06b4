/*
 * Presenter that pins or unpins an item identified by coopId. setTop goes through the model's
 * cancelItem and cancelTop through confirmItem, each with the same chain. On subscribe, a progress
 * text appears through showMessage2, and the reply is read on the main thread. Success calls
 * hideLoading2, failure shows the server message, and hideLoading runs when the stream ends.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.ChildMainPageContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ChildMainPagePresenter(
    model: ChildMainPageContract.Model,
    rootView: ChildMainPageContract.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<ChildMainPageContract.Model, ChildMainPageContract.View2>(model, rootView) {

    /**
     * Releases the collaborators after the base teardown. setTop and cancelTop build their
     * subscriber from errorHandler, so they belong before this call.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    /**
     * 置顶
     */
    fun setTop(coopId: Int) {
        // The first subscribeOn subscribes the request on IO. The main-thread subscribeOn after
        // doOnSubscribe puts the showMessage2 call on the UI thread.
        mModel.cancelItem(coopId).subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showMessage2("置顶中...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView?.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    handleResult(t as BaseJson<Empty>)
                }
                fun handleResult(t: BaseJson<Empty>) {
                    // Only the server flag decides the outcome here. Transport errors skip
                    // handleResult and go to errorHandler through the subscriber's default
                    // onError.
                    if (t.isSuccess){
                        mRootView.hideLoading2()
                    }else{
                        mRootView.showMessage(t.msg)}
                }
            })
    }

    /**
     * 取消置顶
     */
    fun cancelTop(coopId: Int) {
        // Same chain as setTop except for the model call and the progress text.
        mModel.confirmItem(coopId).subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showMessage2("取消置顶中...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView?.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    handleResult(t as BaseJson<Empty>)
                }

                fun handleResult(t: BaseJson<Empty>) {
                    if(t.isSuccess){
                    mRootView.hideLoading2() }
                    else{
                        mRootView.showMessage(t.msg)}
                }
            })
    }
}
