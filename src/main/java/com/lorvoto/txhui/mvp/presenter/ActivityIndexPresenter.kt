/*
 * Presenter for the activity index screen. It builds the fixed grid of activity types from local
 * icons and the type names in IntentUtil. It also loads the index content for an address through
 * the model, showing a loading state while the request runs and handing either the result or the
 * server's message to the view.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ActivityIndex
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.contract.ActivityIndexContract
import com.lorvoto.txhui.utils.IntentUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import timber.log.Timber

class ActivityIndexPresenter(model: ActivityIndexContract.Model, rootView: ActivityIndexContract.View,
                             private var errorHandler: RxErrorHandler?,
                             private var application: Application?,
                             private var imageLoader: com.jess.arms.http.imageloader.ImageLoader?,
                             private var appManager: com.jess.arms.integration.AppManager?) : BasePresenter<ActivityIndexContract.Model, ActivityIndexContract.View>(model, rootView) {
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        appManager = null
        imageLoader = null
        application = null
    }

    /**
     * Builds a fresh list on each read, with one map per entry of IntentUtil.ACTIVITY_TYPE under
     * the keys "image" and "title"; type index 2, for example, pairs with ic_activity_index3. Only
     * eight icons exist, so ACTIVITY_TYPE must hold at most eight names.
     */
    val activityTypes: MutableList<Map<String, Any>> get() {
        val list = ArrayList<Map<String, Any>>()
        val images = intArrayOf(R.mipmap.ic_activity_index1, R.mipmap.ic_activity_index2, R.mipmap.ic_activity_index3, R.mipmap.ic_activity_index4, R.mipmap.ic_activity_index5, R.mipmap.ic_activity_index6, R.mipmap.ic_activity_index7, R.mipmap.ic_activity_index8)
        for (i in 0 until IntentUtil.ACTIVITY_TYPE.size) {
            val map = HashMap<String, Any>()
            map.put("image", images[i])
            map.put("title", IntentUtil.ACTIVITY_TYPE[i])
            list.add(map)
        }
        return list
    }

    fun loadActivityIndex(addr: String) {
        // The first subscribeOn puts the model call on the io scheduler; the second one, below
        // doOnSubscribe, makes showLoading run on the main thread. doFinally hides loading after
        // success, error or disposal by the lifecycle binding.
        mModel.loadActivityIndex(addr)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ActivityIndex>>(errorHandler) {
                    override fun onNext(bean: BaseJson<ActivityIndex>) {
                        // A reply with isSuccess false still reaches onNext, so its message is
                        // shown to the user and logged.
                        if (bean.isSuccess) {
                            mRootView.showIndex(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("获取活动首页信息失败:${bean.msg}")
                        }
                    }
                })
    }
}
