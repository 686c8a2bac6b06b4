/*
 * Presenter for a photo list screen: loadPhotos asks the model for a page of photos on an IO
 * thread and reads the reply on the main thread. It then tells the view whether the load succeeded
 * or failed. The stream is bound to the view's lifecycle. onDestroy drops the presenter's
 * references, so loadPhotos belongs before it.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.PhotoList
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ListPhoto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class AllPhotoPresenter(
    model: PhotoList.Model,
    rootView: PhotoList.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<PhotoList.Model, PhotoList.View2>(model, rootView) {

    /**
     * Releases the injected collaborators after the base class tears down. A later loadPhotos
     * would hand a null errorHandler to its subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    fun loadPhotos(
        page_size: Int,
        is_all: Int,
        is_get_new: Int,
        is_liked: Int
    ) {
        // The first subscribeOn decides where loadPhotoList is subscribed, which is IO. The later
        // main-thread subscribeOn only affects operators placed between the two, and there are
        // none here.
        mModel.loadPhotoList(page_size, is_all, is_get_new, is_liked)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    // The cast checks only the BaseJson class at runtime, not its type argument.
                    // Any other value throws ClassCastException here.
                    handleResult(t as BaseJson<ListPhoto>)
                }

                fun handleResult(bean: BaseJson<ListPhoto>) {
                    // isSuccess separates a failure the server reports, carried in bean.msg, from
                    // transport errors, which arrive in onError instead.
                    if (bean.isSuccess){
                        mRootView.loadPhotoSuccess(bean.data)
                    } else {
                        Timber.d("获取照片失败："+bean.msg)
                        mRootView.loadPhotoFail(bean.msg)
                    }

                }

                // Overriding onError replaces the subscriber's default routing to errorHandler.
                // The view shows the message and also gets loadPhotoFail, which receives null when
                // the throwable has no message.
                override fun onError(t: Throwable) {
                    Timber.d("获取照片失败："+t.message)
                    mRootView.showMessage(t?.message)
                    mRootView.loadPhotoFail(t?.message)
                }
            })
    }
}
