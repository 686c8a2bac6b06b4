/*
 * Sends a new circular to the server and loads the role list for an occupation, both through the
 * model. addCircular merges the form's detail and count with a CircularBaseInfo and the chosen
 * roles into a PostCircular, serialises it with Gson and posts it as a JSON body. Each request
 * runs on the io scheduler, delivers on the main thread and is disposed with the view's lifecycle.
 * Its BaseJson reply goes to a view success callback when isSuccess holds, and otherwise to
 * showMessage and a debug log.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.CircularPostContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularBaseInfo
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.post.PostCircular
import com.lorvoto.txhui.mvp.model.entity.post.PostCircularRole

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import okhttp3.MediaType
import okhttp3.RequestBody

import timber.log.Timber

@ActivityScope
class PostCircularPresenter @Inject constructor(model: CircularPostContract.Model, rootView: CircularPostContract.View,
                                                private var mErrorHandler: RxErrorHandler?,
                                                private var mApplication: Application?,
                                                private var mImageLoader: ImageLoader?,
                                                private var mGson: Gson?,
                                                private var mAppManager: AppManager?)
    : BasePresenter<CircularPostContract.Model, CircularPostContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
        mGson = null
    }

    fun addCircular(detail: String, count: Int, baseInfo: CircularBaseInfo, list: List<PostCircularRole>) {
        // Arguments are positional and must match PostCircular's constructor order. The two
        // literal 0 values are the same for every post, and nothing here checks for an empty
        // detail or an empty role list.
        val circular = PostCircular(baseInfo.title, detail, count,
                baseInfo.date, baseInfo.addr, 0, 0,
                baseInfo.interview, baseInfo.contact, baseInfo.price,
                list)
        val json = mGson?.toJson(circular)
        // The JSON goes out as the raw request body with a UTF-8 JSON media type.
        val raw = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // doOnSubscribe shows the loading dialog, and doFinally hides it whether the call
        // succeeds, fails or is disposed by the lifecycle binding.
        mModel.postCircular(raw).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    mRootView.showLoading("正在添加通告...")
                }
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Generic types are erased, so this cast checks only for BaseJson; data is
                        // taken as a Circular when it is handed to the view.
                        handleResult(t as BaseJson<Circular>)
                    }

                    private fun handleResult(bean: BaseJson<Circular>) {
                        // Only replies that arrive reach this branch; errors raised by the call go
                        // to the RxErrorHandler through the base subscriber.
                        if (bean.isSuccess) {
                            mRootView.showPostSuccess(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("发布通告失败:" + bean.msg)
                        }
                    }
                })
    }

    /**
     * Unlike addCircular, this shows no loading indicator; on success the roles for occupationId
     * go to showRoleList.
     */
    fun loadRoleList(occupationId: Int) {
        mModel.loadRoleList(occupationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        handleResult(t as BaseJson<ListCircularRole>)
                    }

                    private fun handleResult(bean: BaseJson<ListCircularRole>) {
                        if (bean.isSuccess) {
                            mRootView.showRoleList(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("获取角色列表失败:" + bean.msg)
                        }
                    }
                })
    }
}
