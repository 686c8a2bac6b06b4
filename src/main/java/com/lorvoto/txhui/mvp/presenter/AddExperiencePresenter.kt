/*
 * Presenter for adding experiences or photos to a child. Both methods follow the same path: the
 * model request runs on the io scheduler while loading is shown on the main thread, and the reply
 * is delivered on the main thread and bound to the view's lifecycle. On success the child's id is
 * posted under "event_tag_update_child" before this screen closes.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application

import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Dynamic
import com.lorvoto.txhui.mvp.model.entity.Photo
import com.lorvoto.txhui.mvp.contract.AddExperienceContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus

import timber.log.Timber

class AddExperiencePresenter(model: AddExperienceContract.Model, rootView: AddExperienceContract.View,
                             private var errorHandler: RxErrorHandler?,
                             private var application: Application?,
                             private var imageLoader: com.jess.arms.http.imageloader.ImageLoader?,
                             private var appManager: com.jess.arms.integration.AppManager?) : BasePresenter<AddExperienceContract.Model, AddExperienceContract.View>(model, rootView) {
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        appManager = null
        imageLoader = null
        application = null
    }

    /**
     * All arguments go to the model unchanged; list and extra may be null.
     */
    fun addExperience(id: Int, content: String, list: MutableList<Int>?, type: Int, extra: Int?, flag: Int) {
        // The subscribeOn below doOnSubscribe moves the subscription, and so showLoading, to the
        // main thread, while the earlier subscribeOn keeps the model call on io.
        mModel.addExperience(id, content, list, type, extra, flag)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mRootView.showLoading("正在提交...")
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                    mRootView.hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Dynamic>>(errorHandler) {
                    override fun onNext(bean: BaseJson<Dynamic>) {
                        // The server message is shown whether or not the request succeeded.
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            // The posted value is the id passed in, not the returned Dynamic, so
                            // listeners only learn which child changed.
                            EventBus.getDefault().post(id, "event_tag_update_child")
                            mRootView.killMyself()
                        } else {
                            Timber.d("添加经历失败：${bean.msg}")
                        }
                    }
                })
    }

    /**
     * Same flow as addExperience, for a list of file ids of the given type; the returned photos
     * are not used beyond the success check.
     */
    fun addPhotos(id: Int, fileIDList: MutableList<Int>, type: Int) {
        mModel.addPhotos(id, fileIDList, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mRootView.showLoading("正在提交...")
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                    mRootView.hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<Photo>>>(errorHandler) {
                    override fun onNext(bean: BaseJson<List<Photo>>) {
                        mRootView.showMessage(bean.msg)
                        if(bean.isSuccess){
                            // Uses the same tag as addExperience, so one listener handles both
                            // updates.
                            EventBus.getDefault().post(id, "event_tag_update_child")
                            mRootView.killMyself()
                        }else{
                            Timber.d("添加图片失败：${bean.msg}")
                        }
                    }
                })

    }
}
