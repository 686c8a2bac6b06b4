/*
 * Searches circulars by text, occupation id and page, with optional extra filters from a
 * CircularFilterLayout.FilterMenu, and passes the ListCircular result to the view. The request
 * runs on the io scheduler, delivers on the main thread, shows a loading indicator while active
 * and is disposed with the view's lifecycle. A rejected reply shows its message and then calls
 * showSearchFail(occId); a thrown error skips the message and only calls showSearchFail(occId).
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.CircularSearchContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListCircular
import com.lorvoto.txhui.mvp.ui.layout.CircularFilterLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import timber.log.Timber

@ActivityScope
class SearchCircularPresenter @Inject constructor(model: CircularSearchContract.Model, rootView: CircularSearchContract.View,
                                                  private var mErrorHandler: RxErrorHandler?,
                                                  private var mApplication: Application?,
                                                  private var mImageLoader: ImageLoader?,
                                                  private var mAppManager: AppManager?)
    : BasePresenter<CircularSearchContract.Model, CircularSearchContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }

    /**
     * Both page and bean may be null. With a null bean, every filter argument becomes null through
     * the safe calls, so only occId, page and text carry values; for example, searchCircular("x",
     * 3, 1, null) sends occId 3, page 1 and text "x".
     */
    fun searchCircular(text: String, occId: Int, page: Int?, bean: CircularFilterLayout.FilterMenu?) {
        Timber.d("搜索bean:" + bean)
        // Arguments are positional and must follow the model's parameter order, which puts text
        // after type and before reward.
        mModel.searchCirculars(occId, page, bean?.sex, bean?.minAge, bean?.maxAge,
                bean?.permiss, bean?.addr, bean?.type, text,
                bean?.reward).subscribeOn(Schedulers.io())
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
                        handleResult(t as BaseJson<ListCircular>)
                    }

                    // Overriding onError without super keeps the RxErrorHandler out of this path;
                    // the failure is logged and the view is told which occId failed.
                    override fun onError(t: Throwable) {
                        Timber.d("搜索通告失败:" + t.message)
                        mRootView.showSearchFail(occId)
                    }

                    private fun handleResult(bean: BaseJson<ListCircular>) {
                        if (bean.isSuccess) {
                            mRootView.showSearch(bean.data)
                        } else {
                            Timber.d("搜索通告失败:" + bean.msg)
                            mRootView.showMessage(bean.msg)
                            mRootView.showSearchFail(occId)
                        }
                    }
                })
    }
}
