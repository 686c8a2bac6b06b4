package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.MessageListContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListNotice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber
import java.util.ArrayList

/**
 * Notice list of one type: paged loading, marking the shown notices as read, and answering a
 * contact request (agree or refuse).
 */
class MessageListPresenter(
    model: MessageListContract.MessageListModel2,
    rootView: MessageListContract.MessageListView,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<MessageListContract.MessageListModel2, MessageListContract.MessageListView>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    /**
     * Loads one page of notices of this type. A refused answer and an error both end in
     * showMessageError(page), so the view can roll its page back.
     */
    fun loadNotices(type: Int, page: Int, pageSize: Int) {
        mModel.loadNotices(type, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListNotice>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<ListNotice>>(errorHandler) {
                override fun onNext(bean: BaseJson<ListNotice>) {
                    if (bean.isSuccess) mRootView.showMessageSuccess(bean.data)
                    else mRootView.showMessageError(page)
                }

                override fun onError(t: Throwable) {
                    mRootView.showMessageError(page)
                }
            })
    }

    /**
     * Marks the given notices read. Nothing is shown either way; a failure is only logged.
     */
    fun markNoticesRead(type: Int, ids: ArrayList<Int>) {
        mModel.markRead(type, ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(errorHandler) {
                override fun onNext(bean: BaseJson<Empty>) {
                    if (!bean.isSuccess) Timber.d("标记已读失败:" + bean.msg)
                }
            })
    }

    /**
     * Answers the contact request of enrollment enrollId from userId: status 1 agrees, 0 refuses.
     * On success the row at position shows the answer.
     */
    fun setContact(enrollId: Int, userId: Int, status: Int, position: Int) {
        mModel.deleteNotices(status, userId, enrollId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(errorHandler) {
                override fun onNext(bean: BaseJson<Empty>) {
                    if (bean.isSuccess) mRootView.showContactSuccess(status, position)
                    else mRootView.showMessage(bean.msg)
                }
            })
    }
}
