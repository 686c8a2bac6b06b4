/*
 * Logs the user out from the settings screen. logout runs the model's request on an IO thread and
 * handles the reply on the main thread. A success, or a reply with CODE_1005, clears local user
 * data, closes the other screens, opens LoginActivity and signs out of the customer service and
 * push helpers; any other reply only shows its message. The injected helpers stay in fields until
 * onDestroy clears them.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Context
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.app.sdk.JPushHelper
import com.lorvoto.txhui.mvp.contract.SettingContract
import com.lorvoto.txhui.mvp.model.api.StatusCodes
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.ui.activity.LoginActivity
import com.lorvoto.txhui.mvp.ui.activity.SettingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

class SettingPresenter : BasePresenter<SettingContract.Model, SettingContract.View2> {

    /**
     * Passed to each ErrorHandleSubscriber, so network or parsing errors in logout are handled
     * there rather than in onNext.
     */
    private var errorHandler: RxErrorHandler? = null
    private var application: Application? = null
    private var imageLoader: ImageLoader? = null
    private var appManager: AppManager? = null

    constructor(model: SettingContract.Model, rootView: SettingContract.View2,
        handler: RxErrorHandler?, application: Application?,
                imageLoader: ImageLoader?, appManager: AppManager?): super(model,rootView) {
        this.errorHandler=handler
        this.application=application
        this.imageLoader=imageLoader
        this.appManager=appManager
    }

    /**
     * The base teardown runs first, then the four injected fields are set to null; logout reads
     * appManager with a safe call, so killAll is skipped when it is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }


    /**
     * 注销
     * @param cxt
     */
    fun logout(cxt: Context) {
        // loadEmpty runs on Schedulers.io and its result arrives on the main thread. The loading
        // indicator appears on subscribe, and doFinally hides it after success, error or disposal.
        // bindToLifecycle ends the request together with the view.
        mModel.loadEmpty().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doOnSubscribe {  mRootView.showLoading() }
            .doFinally { mRootView.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(errorHandler) {
                override fun onNext(bean: BaseJson<Empty>) {
                    if (bean.isSuccess) {
                        TPApplication.clearUserData()
                        //关闭除 SettingActivity 外的其他界面
                        appManager?.killAll(SettingActivity::class.java)
                        mRootView.launchActivity(LoginActivity::class.java)
                        //退出登录环信和JPush
                        CustomerServiceHelper.logout()
                        JPushHelper.stopPush(cxt)
                        mRootView.killMyself()
                    } else {
                        //该状态码同样按注销成功处理
                        if(bean.code == StatusCodes.CODE_1005){
                            TPApplication.clearUserData()
                            //关闭除 SettingActivity 外的其他界面
                            appManager?.killAll(SettingActivity::class.java)
                            mRootView.launchActivity(LoginActivity::class.java)
                            //退出登录环信和JPush
                            CustomerServiceHelper.logout()
                            JPushHelper.stopPush(cxt)
                            mRootView.killMyself()
                        }else{
                            Timber.d("注销失败:" + bean.msg)
                            mRootView.showMessage(bean.msg)
                        }

                    }
                }
            })
    }
}
