/*
 * Runs one paged activity search by text and occupation id through the model, on the io scheduler
 * with results on the main thread, bound to the view's lifecycle. A loading indicator spans the
 * request. A successful BaseJson hands its ListActivity to the view. Both an unsuccessful reply
 * and a thrown error end in showSearchFail with the occupation id, so the view knows which
 * occupation's search failed.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.ActivitySearchContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import timber.log.Timber

@ActivityScope
class SearchActivityPresenter @Inject constructor(model: ActivitySearchContract.Model, rootView: ActivitySearchContract.View,
                                                  private var mErrorHandler: RxErrorHandler?,
                                                  private var mApplication: Application?,
                                                  private var mImageLoader: ImageLoader?,
                                                  private var mAppManager: AppManager?)
    : BasePresenter<ActivitySearchContract.Model, ActivitySearchContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }

    /**
     * page is forwarded unchanged; the presenter keeps no paging state, so the caller tracks which
     * page to ask for next.
     */
    fun searchActivity(text: String, occId: Int, page: Int) {
        mModel.searchActivities(text, occId, page).subscribeOn(Schedulers.io())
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
                        handleResult(t as BaseJson<ListActivity>)
                    }

                    // Overriding onError without calling super replaces the base subscriber's
                    // error handling, so the RxErrorHandler is not used here; the view gets only
                    // showSearchFail, with no message.
                    override fun onError(t: Throwable) {
                        Timber.d("搜索活动失败:" + t.message)
                        mRootView.showSearchFail(occId)
                    }

                    private fun handleResult(bean: BaseJson<ListActivity>) {
                        // An unsuccessful reply is only logged, not shown as a message. For
                        // example, a search with occId 2 that the server rejects ends in
                        // showSearchFail(2).
                        if (bean.isSuccess) {
                            mRootView.showSearchSuccess(bean.data)
                        } else {
                            Timber.d("搜索活动失败:" + bean.msg)
                            mRootView.showSearchFail(occId)
                        }
                    }
                })
    }
}
