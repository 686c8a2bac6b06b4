/*
 * Deletes a video by id through the model and reports the outcome to the view. The init block
 * copies the constructor arguments into fields, deleteVideo hands the stored error handler to its
 * subscriber, and onDestroy clears the fields, so a delete should start before onDestroy.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.VideoDelete
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import timber.log.Timber

class VideoDetailPresenter(model: VideoDelete.Model, rootView: VideoDelete.View2,
                           errorHandler: RxErrorHandler?, application: Application?,
                           imageLoader: ImageLoader?, appManager: com.jess.arms.integration.AppManager?) : BasePresenter<VideoDelete.Model, VideoDelete.View2>(model, rootView) {
    private var mErrorHandler: RxErrorHandler? = null
    private var mAppManager: com.jess.arms.integration.AppManager? = null
    private var mImageLoader: ImageLoader? = null
    private var mApplication: Application? = null


    override fun onDestroy() {
        super.onDestroy()
        this.mErrorHandler = null
        this.mAppManager = null
        this.mImageLoader = null
        this.mApplication = null
    }

    /**
     * The first subscribeOn puts the model call on the io scheduler; the later
     * subscribeOn(mainThread) only moves the subscription steps above it, so the first loading
     * dialog opens on the main thread.
     */
    fun deleteVideo(id: Int) {
        mModel!!.deleteVideo(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable -> mRootView!!.showLoading("正在删除...") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView!!.hideLoading() }//隐藏loading
                .compose<Any>(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle<Any>(mRootView))
                .doOnSubscribe { disposable -> mRootView!!.showLoading() }
                .doFinally { mRootView!!.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Assumes the model emits a BaseJson; any other type fails the cast here.
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Empty>)
                    }

                    // The server message is shown either way; only a successful result calls
                    // showDelVideoSuccess, while a failure is just logged.
                    fun handleResult(bean: BaseJson<Empty>) {
                        mRootView!!.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView!!.showDelVideoSuccess()
                        } else {
                            Timber.d("删除视频失败:" + bean.msg)
                        }
                    }

                })
    }

    /**
     * Runs after the property initializers above, so the nulls they set are replaced by the
     * constructor values.
     */
    init {
        mErrorHandler = errorHandler
        mAppManager = appManager
        mImageLoader = imageLoader
        mApplication = application
    }
}
