/*
 * Drives a child detail screen by asking the model for a child's detail or star card on the IO
 * thread and delivering the results to the view on the main thread. It also builds a share popup
 * from a ChildStar. Each request is bound to the view's lifecycle and sends stream errors to the
 * injected RxErrorHandler. Each onNext branches on BaseJson.isSuccess to show the data or the
 * server message. onDestroy drops the injected references after the base cleanup.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Context
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildDetail
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class ChildrenInfoPresenter
constructor(model: ChildrenInfoContract.Model, rootView: ChildrenInfoContract.View, private var errorHandler: RxErrorHandler?, private var application: Application?, private var imageLoader: ImageLoader?, private var cache: AppManager?) : BasePresenter<ChildrenInfoContract.Model, ChildrenInfoContract.View>(model, rootView) {
    // Built on the first showPopup call and reused after that, so the share content comes from the
    // star passed that first time.
    private var popupWindow: SharePopup? = null

    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        cache = null
        imageLoader = null
        application = null
    }

    fun loadDetail(childId: Int, starId: Int?) {
        // The first subscribeOn runs the model call on IO. The second, below doOnSubscribe, makes
        // showLoading run on the main thread. doFinally hides the loading indicator on completion,
        // error or disposal.
        mModel.loadDetail(childId, starId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseJson<ChildDetail>>(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ChildDetail>>(errorHandler) {
                    override fun onNext(bean: BaseJson<ChildDetail>) {
                        // A failed BaseJson arrives as a normal item, not an Rx error, so it never
                        // reaches errorHandler and its message is shown here instead.
                        if (bean.isSuccess) {
                            mRootView.showDetail(bean.data)
                        } else {
                            Timber.d("获取详情失败：" + bean.msg)
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * 显示分享窗口
     */
    fun showPopup(cxt: Context, star: ChildStar?) {
        // star and star.avatar must be non-null here, because avatar is forced with !! and throws
        // otherwise. Commas in the address are removed before it goes into the description.
        if (popupWindow == null) {
            popupWindow = SharePopup(cxt)
                    .setWebContent("${star?.name}童星演艺资料",
                            "童星ID:${star?.id}，年龄：${star?.age}岁，" +
                            "居住地：${star?.address?.replace(",", "")}" +
                            "，寻找全国童模小演员就来乐演坊app，快邀约吧~",
                            star?.avatar!!,
                            "https://share.example/child/?id=${star.id}")
        }
        popupWindow?.showPopupWindow()
    }

    /**
     * 获取模卡
     */
    fun saveCard(childId: Int, name: String, type: Int) {
        mModel.loadChildCard(childId, name, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseJson<ChildStarCard>>(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ChildStarCard>>(errorHandler) {
                    override fun onNext(bean: BaseJson<ChildStarCard>) {
                        // The server message is shown whether or not saving succeeded; only
                        // success also passes the card to the view.
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView.showCard(bean.data)
                        } else {
                            Timber.d("保存模卡失败：" + bean.msg)
                        }
                    }
                })
    }
}
