/*
 * Loads the user's posts for MYPostView as two kinds of paged lists, circulars and activities.
 * Each load passes page, status and limit to the model, runs off the main thread and is bound to
 * the view's lifecycle. It ends either in setData with the response body or in
 * showLoadError(status). Neither method shows or hides a loading indicator. Because onError is
 * overridden without calling super, request errors do not reach the injected RxErrorHandler, and
 * the view only learns the status of the list that failed.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.MYPostContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import com.lorvoto.txhui.mvp.model.entity.ListCircular

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class MYPostPresenter @Inject constructor(model: MYPostContract.MYPostModel2, rootView: MYPostContract.MYPostView
                                          , errorHandler: RxErrorHandler?
                                          , application: Application?
                                          , imageLoader: com.jess.arms.http.imageloader.ImageLoader?
                                          , appManager: com.jess.arms.integration.AppManager?)
    : BasePresenter<MYPostContract.MYPostModel2, MYPostContract.MYPostView>(model, rootView) {

    private var errorHandler: RxErrorHandler? = null;
    private var application: Application? = null;
    private var imageLoader: com.jess.arms.http.imageloader.ImageLoader? = null;
    private var appManager: com.jess.arms.integration.AppManager? = null;

    /**
     * Copied into nullable vars so onDestroy can clear them. errorHandler is still passed to each
     * subscriber when a load starts.
     */
    init {
        this.errorHandler = errorHandler
        this.application = application
        this.imageLoader = imageLoader
        this.appManager = appManager
    }


    /**
     * super.onDestroy runs before the helper references are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null;
        this.application = null;

    }

    /**
     * The second argument is always 0. The third is -2 for a parent and 5 otherwise. status is
     * handed back to showLoadError so the view can tell which list failed.
     */
    fun loadCircularPosts(isParent: Boolean, page: Int, status: Int, limit: Int) {
        // Example: loadCircularPosts(true, 1, 3, 10) calls getCircularList(1, 0, -2, 3, 10). With
        // isParent false, the third argument becomes 5 instead.
        mModel.getCircularList(page, 0, if (isParent) -2 else 5, status, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListCircular>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListCircular>>(errorHandler) {
                    override fun onNext(t: BaseJson<ListCircular>) {
                        if (t.isSuccess) mRootView.setData(t.data)
                        else mRootView.showLoadError(status)
                    }
                    // Without a call to super, the injected RxErrorHandler never sees the error.
                    // Only the view handles it, through the status captured by this closure.
                    override fun onError(t: Throwable) {
                        mRootView.showLoadError(status)
                    }
                })
    }

    /**
     * Same flow as loadCircularPosts, without the parent switch. A failed response and an error
     * both end in showLoadError(status).
     */
    fun loadActivityPosts(page: Int, status: Int, limit: Int) {
        // There is no parent switch here, so the model gets page, status and limit unchanged; for
        // example, (2, 1, 20) is passed through as is.
        mModel.getActivityList(page, status, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListActivity>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListActivity>>(errorHandler) {
                    // Only a success response reaches setData. Any other response is
                    // treated as a load failure.
                    override fun onNext(t: BaseJson<ListActivity>) {
                        if (t.isSuccess) mRootView.setData(t.data)
                        else mRootView.showLoadError(status)
                    }
                    // As with the circular list, the error stops here instead of reaching
                    // RxErrorHandler. A network failure and a failed response therefore look the
                    // same to the view.
                    override fun onError(t: Throwable) {
                        mRootView.showLoadError(status)
                    }
                })
    }

}
