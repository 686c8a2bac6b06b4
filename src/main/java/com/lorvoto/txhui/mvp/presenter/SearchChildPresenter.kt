/*
 * Searches child profiles by combining free text, a key and an optional gender with the filter
 * fields held in a ChildFiltInfo, and sends the result to the view. The request runs on the io
 * scheduler, reports on the main thread, shows a loading indicator while active and is disposed
 * with the view's lifecycle. Success passes the ListChildren to showSearchChils; an unsuccessful
 * reply or a thrown error ends in showSearchChildFail with the same key.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.ChildSearchContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildFiltInfo
import com.lorvoto.txhui.mvp.model.entity.ListChildren

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import timber.log.Timber

@ActivityScope
class SearchChildPresenter @Inject constructor(model: ChildSearchContract.Model, rootView: ChildSearchContract.View,
                                               private var mErrorHandler: RxErrorHandler?,
                                               private var mApplication: Application?,
                                               private var mImageLoader: ImageLoader?,
                                               private var mAppManager: AppManager?)
    : BasePresenter<ChildSearchContract.Model, ChildSearchContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }


    /**
     * gender is nullable and is passed to the model as is, separately from info.sex. key is echoed
     * back on failure so the view can match the failure to the search that made it.
     */
    fun searchChild(text: String, key: Int, gender: Int?, info: ChildFiltInfo) {
        Timber.d("开始搜素童星：" + text + "," + key + "," + info.toString())
        // Arguments are positional and must keep the model's order: the filter fields, a literal
        // 0, then nation, tags, text, key and gender.
        mModel.searchChildren(info.sex, info.addr, info.maxAge, info.minAge,
                info.maxHeight, info.minHeight, info.type, 0, info.nation,
                info.tags, text, key, gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(object:Consumer<Disposable>{
                    override fun accept(t: Disposable?) {
                        mRootView.showLoading()
                    }
                })
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        handleResult(t as BaseJson<ListChildren>)
                    }

                    // This replaces the base subscriber's error handling, so transport errors are
                    // only logged and reported through showSearchChildFail(key).
                    override fun onError(t: Throwable) {
                        Timber.d("搜索童星失败:" + t.message)
                        mRootView.showSearchChildFail(key)
                    }

                    private fun handleResult(bean: BaseJson<ListChildren>) {
                        if (bean.isSuccess) {
                            mRootView.showSearchChils(bean.data)
                        } else {
                            // Unlike a thrown error, a rejected reply also shows its msg before
                            // the failure callback; with key 5, the view gets showMessage and then
                            // showSearchChildFail(5).
                            Timber.d("搜索童星失败:" + bean.msg)
                            mRootView.showMessage(bean.msg)
                            mRootView.showSearchChildFail(key)
                        }
                    }
                })
    }
}
