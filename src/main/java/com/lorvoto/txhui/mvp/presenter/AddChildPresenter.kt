package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Context

import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.AddChildInfo
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.MultipleItemText
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.contract.AddChildContract
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.perference.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus

import timber.log.Timber

class AddChildPresenter(model: AddChildContract.Model, rootView: AddChildContract.View,
                        private var errorHandler: RxErrorHandler?,
                        private var application: Application?,
                        private var imageLoader: com.jess.arms.http.imageloader.ImageLoader?,
                        private var appManager: com.jess.arms.integration.AppManager?) : BasePresenter<AddChildContract.Model, AddChildContract.View>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        appManager = null
        imageLoader = null
        application = null
    }


    /**
     * 创建一个新的孩子
     */
    fun addChild(cxt: Context, mCurrChildInfo: AddChildInfo, userId: Int, childId: Int, tagList: MutableList<MultipleItemText>) {
        // Only TYPE_NORMAL items become tags, sent by their text. If there are none, an empty list
        // is sent.
        val list = ArrayList<String>()
        tagList.filter { it.itemType == MultipleItemText.TYPE_NORMAL }.forEach { list.add(it.text) }
        // The button is disabled while the request is in flight, which blocks repeated taps.
        // doFinally enables it again after success, error or disposal. doOnSubscribe runs on
        // whichever thread calls subscribe.
        mModel.addChild(userId, childId, mCurrChildInfo.nation, mCurrChildInfo.name, mCurrChildInfo.sex,
                mCurrChildInfo.weight, mCurrChildInfo.height, mCurrChildInfo.shore,
                mCurrChildInfo.birth, mCurrChildInfo.addr, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe { mRootView.showLoading("正在添加...");mRootView.enableBtn(false) }
                .doFinally { mRootView.hideLoading();mRootView.enableBtn(true) }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ChildStar>>(errorHandler) {
                    override fun onNext(bean: BaseJson<ChildStar>) {
                        // The server message is shown for success and failure alike.
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            // Opens the new child's page and broadcasts it before removing the
                            // stored ADD_CHILD_INFO entry and closing this screen. A failed add
                            // leaves that entry in place.
                            ChildrenInfoActivity.start(cxt, bean.data)
                            EventBus.getDefault().post(bean.data, "event_tag_child_add")
                            PreferenceHelper.getInstance(TPApplication.instance).remove(IntentUtil.ADD_CHILD_INFO)
                            mRootView.killMyself()
                        } else {
                            Timber.d("添加童星失败:${bean.msg}")
                        }
                    }
                })
    }

    /**
     * 获取推荐的属性/才艺
     */
    fun loadRecommends(id: Int) {
        // Runs without a loading indicator. A failed response only shows its message and changes
        // nothing else.
        mModel.getRecommends(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ChildRecommends>>(errorHandler) {
                    override fun onNext(bean: BaseJson<ChildRecommends>) {

                        if (bean.isSuccess) {
                            mRootView.showRcommends(bean.data.tags, bean.data.abilities)
                        } else {
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * 编辑一个已经存在的孩子
     */

    fun updateChild(id: Int, childInfo: AddChildInfo, userId: Int?, childId: Int?, tagList: ArrayList<MultipleItemText>) {
        // Same tag filtering as addChild: only TYPE_NORMAL texts are sent.
        val list = ArrayList<String>()
        tagList.filter { it.itemType == MultipleItemText.TYPE_NORMAL }.forEach { list.add(it.text) }
        // userId and childId may be null and are passed through unchanged. Unlike addChild, the
        // button stays enabled while this request runs.
        mModel.editChild(id, userId, childId, childInfo.nation, childInfo.name,
                childInfo.sex, childInfo.weight, childInfo.height, childInfo.shore,
                childInfo.birth, childInfo.addr, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe { mRootView.showLoading("正在修改...") }
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ChildStar>>(errorHandler) {
                    override fun onNext(bean: BaseJson<ChildStar>) {
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            EventBus.getDefault().post(bean.data, "event_tag_child_edit")
                            mRootView.killMyself()
                        } else {
                            Timber.d("修改童星资料失败:${bean.msg}")
                        }
                    }
                })

    }

    /**
     * 删除一个已经存在的孩子
     */
    fun deleteChild(id: Int?) {
        // A null or non-positive id never reaches the model. The user gets a message instead.
        if (id != null && id > 0) {
            mModel.deleteChild(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doOnSubscribe { mRootView.showLoading("正在删除...") }
                    .doFinally { mRootView.hideLoading() }
                    .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(errorHandler) {
                        override fun onNext(bean: BaseJson<Empty>) {
                            mRootView.showMessage(bean.msg)
                            if (bean.isSuccess) {
                                // The deleted id is posted, not the response body, which carries
                                // nothing.
                                EventBus.getDefault().post(id, "event_tag_child_del")
                                // Safe call: this is skipped once onDestroy has cleared
                                // appManager.
                                appManager?.b(ChildrenInfoActivity::class.java)
                                mRootView.killMyself()
                            } else {
                                Timber.d("删除童星失败:${bean.msg}")
                            }
                        }
                    })
        } else {
            mRootView.showMessage("删除失败,id为空")
        }
    }
}
