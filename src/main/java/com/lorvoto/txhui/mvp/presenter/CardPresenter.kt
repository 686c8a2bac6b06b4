/*
 * Presenter for model cards: it saves one card, loads a page of the card list and deletes a card,
 * each through the model with the reply handled on the main thread. Every chain is bound to the
 * view's lifecycle and hides the loading indicator in doFinally. loadCardList and deleteCard also
 * show the indicator on subscribe, but saveCard never shows it. saveCard passes each reply through
 * ImageSavingFilter, which writes the card image to local storage before the view sees the result.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Context
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.ChildCard
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class CardPresenter(
    model: ChildCard.Model,
    rootView: ChildCard.View2,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<ChildCard.Model, ChildCard.View2>(model, rootView) {

    /**
     * Releases the collaborators after the base teardown. Each request method builds its
     * subscriber from errorHandler, so they belong before this call.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    /**
     * cxt is used only by ImageSavingFilter to save the image. name goes to loadCard, while the
     * saved file takes its name from the reply's card.
     */
    fun saveCard(
        cxt: Context,
        page_size: Int,
        is_get_new: Int,
        name: String
    ) {
        mModel.loadCard(page_size, name, is_get_new)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ImageSavingFilter<Any>(cxt))
            .doFinally { mRootView.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    handleResult(t as BaseJson<ChildStarCard>)
                }

                fun handleResult(bean: BaseJson<ChildStarCard>) {
                    // The server message is shown for success and failure alike. On failure,
                    // hideLoading runs here and then again in doFinally.
                    mRootView.showMessage(bean.msg)
                    if (bean.isSuccess) {
                        mRootView.showCard(bean.data)
                    } else {
                        Timber.d("保存模卡失败：${bean.msg}")
                        mRootView.hideLoading()
                    }


                }
            })
    }

    fun loadCardList(
        page: Int,
        page_size: Int,
        is_get_new: Int

    ) {
        // Only bean.data.list reaches the view; the rest of ListCard is not passed on.
        mModel.loadCardList(page, page_size, is_get_new)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView.showLoading("正在加载...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action{ mRootView?.hideLoading() })
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    handleResult(t as BaseJson<ListCard>)
                }

                fun handleResult(bean: BaseJson<ListCard>) {
                    if (bean.isSuccess) {
                        mRootView.showCardList(bean.data.list)
                    } else {
                        mRootView.showMessage(bean.msg)
                        Timber.d("获取模卡失败：${bean.msg}")
                    }
                }
            })
    }

    fun deleteCard(
        page: Int,
        page_size: Int,
        name: String
    ) {
        // On success the view receives the same page value this method was called with, not
        // anything from the reply.
        mModel.deleteCard(page, page_size, name)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading("删除模卡中...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { mRootView?.hideLoading() })
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                override fun onNext(t: Any) {
                    handleResult(t as BaseJson<Empty>)
                }

                fun handleResult(bean: BaseJson<Empty>) {
                    // The message is shown for both outcomes. Only a success tells the view about
                    // the deletion.
                    mRootView.showMessage(bean.msg)
                    if (bean.isSuccess) {
                        mRootView.showDelCard(page)
                    } else {
                        Timber.d("获取模卡失败：${bean.msg}")
                    }
                }
            })

    }
}
