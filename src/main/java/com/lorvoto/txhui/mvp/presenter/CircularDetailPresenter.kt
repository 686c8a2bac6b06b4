/*
 * Runs the requests of a circular detail screen: role list, signed-up children, the user's own
 * signed children, sign-up, paid sign-up and a contact request, each through one model method.
 * Every call works on the IO thread, is bound to the view's lifecycle and delivers on the main
 * thread. All but the role list show a loading message on subscribe and hide it in doFinally.
 * Subscribers are typed Any? and cast each item to the expected BaseJson in onNext. They then call
 * the view on success or show and log the server message, while stream errors go to the
 * RxErrorHandler.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.CircularDetailContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.MoneyShowEnroll
import com.lorvoto.txhui.mvp.model.entity.SignChild
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class CircularDetailPresenter
constructor(model: CircularDetailContract.Model,
                    rootView: CircularDetailContract.View,
                    private var errorHandler: RxErrorHandler?,
                    private var application: Application?,
                    private var imageLoader: ImageLoader?,
                    private var cache: AppManager?) : BasePresenter<CircularDetailContract.Model, CircularDetailContract.View>(model, rootView) {

    // Base cleanup runs first, then the four injected references are set to null.
    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        cache = null
        imageLoader = null
        application = null
    }

    /**加载角色列表*/
    fun loadRoleList(circularId: Int) {
        // There is no showLoading or hideLoading here, so the role list loads without a progress
        // indicator.
        mModel.loadCircularRoles(circularId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any?>(errorHandler) {
                    fun handleRoleList(bean: BaseJson<ListCircularRole>) {
                        // A failed response arrives as a normal item, so it is shown to the user
                        // and logged here rather than routed to errorHandler.
                        if (bean.isSuccess) {
                            mRootView.showRoleList(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("获取角色列表失败:" + bean.msg)
                        }
                    }

                    // The cast only checks for BaseJson at runtime because the type argument is
                    // erased, so a mismatched payload is not caught here.
                    override fun onNext(o: Any?) {
                        handleRoleList(o as BaseJson<ListCircularRole>)
                    }
                })
    }

    /**加载已报名童星*/
    fun loadSignList(circularId: Int) {
        // Requests the sign list with 12 as the second model argument. The loading text shows on
        // the main thread because the second subscribeOn sits below doOnSubscribe.
        mModel.loadSignList(circularId, 12)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading("加载中...") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any?>(errorHandler) {
                    public override fun onNext(o: Any?) {
                        handleSignList(o as BaseJson<SignChild>)
                    }

                    fun handleSignList(bean: BaseJson<SignChild>) {
                        // Success sends the BaseJson data to showSignList; failure shows and logs
                        // bean.msg.
                        if (bean.isSuccess) {
                            mRootView.showSignList(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("获取已报名童星失败:" + bean.msg)
                        }
                    }
                })
    }

    /**加载我的报名童星列表*/
    fun loadMySignChildList(circularId: Int, authStatus: Int) {
        // The model takes authStatus before circularId, the reverse of this method's parameter
        // order.
        mModel.loadMySignChildren(authStatus, circularId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading("正在获取信息...") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any?>(errorHandler) {
                    // Same Any? cast pattern as the role list: the erased type argument is not
                    // checked here.
                    public override fun onNext(o: Any?) {
                        handleMySignChildList(o as BaseJson<ListCircularEnroll>)
                    }

                    fun handleMySignChildList(bean: BaseJson<ListCircularEnroll>) {
                        if (bean.isSuccess) {
                            mRootView.showMySignChildList(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("获取已报名童星失败:" + bean.msg)
                        }
                    }
                })
    }

    /**
     * 报名通告
     */
    fun signUp(circularId: Int, roleId: Int?, childId: Int, starId: Int?, intro: String) {
        // roleId and starId may be null and are passed to the model unchanged.
        mModel.signCircular(circularId, roleId, childId, starId, intro)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading("正在报名...") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any?>(errorHandler) {
                    public override fun onNext(o: Any?) {
                        handleSignUp(o as BaseJson<CircularEnroll>)
                    }

                    fun handleSignUp(bean: BaseJson<CircularEnroll>) {
                        // Success hands the returned CircularEnroll to the view. A server-side
                        // failure stays out of errorHandler and shows bean.msg instead.
                        if (bean.isSuccess) {
                            mRootView.showSignSuccess(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("报名通告失败:" + bean.msg)
                        }
                    }
                })
    }

    /**
     * 报名付费演
     */
    fun payAndSignUp(circularId: Int, childId: Int, roleId: Int, intro: String) {
        // Paid sign-up goes through loadSignMoney. Unlike signUp, it takes a non-null roleId and
        // no starId.
        mModel.loadSignMoney(circularId, childId, roleId, intro)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading("加载中...") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any?>(errorHandler) {
                    public override fun onNext(o: Any?) {
                        handlePayAndSignUp(o as BaseJson<MoneyShowEnroll>)
                    }

                    fun handlePayAndSignUp(bean: BaseJson<MoneyShowEnroll>) {
                        // The whole response is logged before the success check, so both outcomes
                        // appear in the debug log.
                        Timber.d("报名：$bean")
                        if (bean.isSuccess) {
                            // On success the MoneyShowEnroll data goes to
                            // showSignMoneyShowSuccess. On failure the message is shown and logged
                            // a second time with its own prefix.
                            mRootView.showSignMoneyShowSuccess(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("报名付费演失败:" + bean.msg)
                        }
                    }
                })
    }

    /**
     * 申请联系方式
     */
    fun applyContact(signId: Int) {
        mModel.deleteSign(signId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading("正在申请...") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<Any?>(errorHandler) {
                    public override fun onNext(o: Any?) {
                        handleApplyContact(o as BaseJson<Empty?>)
                    }

                    fun handleApplyContact(bean: BaseJson<Empty?>) {
                        // The server message is shown for success and failure alike. The view gets
                        // no data, and only a failure is logged.
                        mRootView.showMessage(bean.msg)
                        if (!bean.isSuccess) {
                            Timber.d("申请联系方式失败:" + bean.msg)
                        }
                    }
                })
    }
}
