package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.PermissionUtil
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.MainContract
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.User
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import timber.log.Timber

/**
 * Presenter of the main tabs: loads the logged-in user and asks for the storage permission.
 */
class MainPresenter(
    model: MainContract.MainModel2,
    rootView: MainContract.MainView,
    private var errorHandler: RxErrorHandler?,
    private var application: Application?,
    private var imageLoader: ImageLoader?,
    private var appManager: AppManager?
) : BasePresenter<MainContract.MainModel2, MainContract.MainView>(model, rootView) {

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    /**
     * Loads the user with this id. Only a success reaches showUserInfo; a refused answer shows the
     * server message.
     */
    fun loadUserInfo(userId: Int?) {
        mModel.loadUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<User>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                override fun onNext(bean: BaseJson<User>) {
                    if (bean.isSuccess) {
                        mRootView.showUserInfo(bean.data)
                    } else {
                        Timber.d("获取用户信息失败:" + bean.msg)
                        mRootView.showMessage(bean.msg)
                    }
                }
            })
    }

    /**
     * As in LoginPresenter: only the failures are reported, one with a message and one sending the
     * user to the system settings.
     */
    fun requestPermissions(rxPermissions: RxPermissions) {
        PermissionUtil.externalStorage(object : PermissionUtil.RequestPermission {
            override fun onRequestPermissionSuccess() {
            }

            override fun onRequestPermissionFailure(permissions: MutableList<String>) {
                mRootView.showMessage("获取权限失败!")
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: MutableList<String>) {
                mRootView.showMessage("请到设置打开权限")
            }
        }, rxPermissions, errorHandler)
    }
}
