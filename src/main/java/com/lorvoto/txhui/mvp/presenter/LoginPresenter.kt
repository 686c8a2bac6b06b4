/*
 * Drives the login screen through two routes: phone number and password, or Wechat authorization.
 * Both routes end in mRootView.showLogin with the Register from a successful BaseJson.
 * loginWithPhone checks its inputs locally before calling the model. authorizeWechat asks ShareSDK
 * for the Wechat user, parses it with the app's Gson and hands it to loginWithWxUser. A failed
 * response leads to a register prompt, a redirect to ValidateActivity for phone binding, or a
 * plain message, depending on its flag or status code. Network errors go to the injected
 * RxErrorHandler, and requestPermissions asks for external storage access.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Intent

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException

import com.jess.arms.utils.PermissionUtil
import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.mvp.BasePresenter
import com.lorvoto.txhui.mvp.contract.LoginContract
import com.lorvoto.txhui.mvp.model.api.StatusCodes
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Register
import com.lorvoto.txhui.mvp.model.entity.WXUser
import com.lorvoto.txhui.mvp.ui.activity.ValidateActivity
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.PhoneUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LoginPresenter @Inject constructor(model:LoginContract.LoginModel2, rootView: LoginContract.LoginView
                                         , errorHandler: RxErrorHandler?
                                         , application: Application?
                                         , imageLoader: com.jess.arms.http.imageloader.ImageLoader?
                                         , appManager: com.jess.arms.integration.AppManager?
) : BasePresenter<LoginContract.LoginModel2, LoginContract.LoginView>(model, rootView) {

    private var errorHandler: RxErrorHandler? = null
    private var application: Application? = null
    private var imageLoader: com.jess.arms.http.imageloader.ImageLoader? = null
    private var appManager: com.jess.arms.integration.AppManager? = null

    /**
     * These are kept as nullable vars so onDestroy can clear them. Every request and the
     * permission check read errorHandler at the moment they start.
     */
    init {
        this.errorHandler = errorHandler
        this.application = application
        this.imageLoader = imageLoader
        this.appManager = appManager
    }

    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null;
        this.application = null;
    }


    fun loginWithPhone(phone: String, pass: String) {
        timber.log.Timber.d("SHOUJI"+phone)
        // Each check returns early with a toast and sends no request, so the model is only called
        // for input that passes both. The phone format rule itself lives in PhoneUtils.isPhone.
        if (!PhoneUtils.isPhone(phone)) {
            ToastUtils.showShort("请输入正确的手机号!")
            return
        }
        // Only the length is checked: "12345" is rejected and "123456" passes, whatever characters
        // it contains.
        if (pass.length < 6) {
            ToastUtils.showShort("密码格式不正确!")
            return
        }
        // doOnSubscribe and doFinally sit below observeOn. So showLoading runs on the thread that
        // calls subscribe, and hideLoading follows once the stream ends or is disposed.
        mModel.login(phone, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Register>>(mRootView))
                .doOnSubscribe { mRootView.showLoading() }
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Register>>(errorHandler) {
                    override fun onNext(t: BaseJson<Register>) {
                        timber.log.Timber.d("登录返回内容" + t)
                        // The order matters. isSuccess is checked before isNotRegister, and any
                        // other failed response shows the server's msg.
                        if (t.isSuccess) mRootView.showLogin(t.data)
                        else if (t.isNotRegister) {
                            mRootView.showRegisterPopup()
                        } else mRootView.showMessage(t.msg);
                    }
                })
    }


    fun authorizeWechat() {
        // The listener is attached before showUser starts the authorization. The result only
        // arrives through these callbacks.
        val platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onCancel(p0: Platform?, p1: Int) {
                timber.log.Timber.d("取消微信授权")
                // doAsync followed by uiThread makes the toast and hideLoading run on the UI
                // thread, whatever thread the callback arrived on.
                doAsync {
                    uiThread {
                        ToastUtils.showShort("取消登录")
                        mRootView.hideLoading()
                    }
                }
            }

            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                // The platform's stored account data is exported as a JSON string and parsed into
                // a WXUser using the Gson from the app component. Its icon, nickname, unionid and
                // openid then feed the server login.
                val data = p0?.db?.exportData();
                timber.log.Timber.d("微信数据：")
                val gson = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(mRootView.context).gson()
                val wxUser = gson.fromJson(data, WXUser::class.java)
                loginWithWxUser(wxUser)
            }

            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                timber.log.Timber.d("微信授权登录错误" + throwable?.toString() + " :" + Thread.currentThread())
                // The generic failure text is replaced only when the Wechat client is missing.
                // Every other error keeps it.
                var msg = "微信登录失败!";
                if (throwable is WechatClientNotExistException) {
                    timber.log.Timber.d("显示")
                    msg = "手机未安装微信!";
                }
                doAsync {
                    uiThread {
                        mRootView.hideLoading()
                        ToastUtils.showShort(msg);
                    }
                }
            }
        })
        // Starts the authorization. The outcome comes back through onComplete, onCancel or onError
        // on the listener set above.
        platform.showUser(null);
    }

    private fun loginWithWxUser(user: WXUser) {
        // The first subscribeOn puts the request on the io thread. The second one puts the
        // doOnSubscribe call, and so showLoading, on the main thread.
        mModel.wxLogin(user.icon, user.nickname, user.unionid, user.openid)
                .subscribeOn(Schedulers.io()).doOnSubscribe { mRootView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Register>>(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Register>>(errorHandler) {
                    override fun onNext(t: BaseJson<Register>) {
                        if (t.isSuccess) mRootView.showLogin(t.data)
                        // Wechat account not bound yet: continue in the validation screen
                        else if (StatusCodes.UNBOUND == t.code) {
                            // All four Wechat fields travel as extras together with bindPhoneMode,
                            // each under its AppConstants key.
                            mRootView.launchActivity(Intent(mRootView.context, ValidateActivity::class.java).apply {
                                putExtra(AppConstants.validateMode, ValidateActivity.bindPhoneMode);
                                putExtra(AppConstants.wxAvatar, user.icon);
                                putExtra(AppConstants.wxNickname, user.nickname);
                                putExtra(AppConstants.wxUnionid, user.unionid);
                                putExtra(AppConstants.wxOpenid, user.openid);
                            })
                        } else mRootView.showMessage(t.msg);
                    }
                })
    }

    fun requestPermissions(mRxPermissions: RxPermissions) {
        // A granted permission needs no action. Both failure callbacks only show a message. The
        // second one sends the user to settings because the permission was denied with the "never
        // ask again" option.
        PermissionUtil.externalStorage(object : PermissionUtil.RequestPermission {
            override fun onRequestPermissionSuccess() {
            }

            override fun onRequestPermissionFailure(permissions: MutableList<String>) {
                mRootView.showMessage("获取权限失败!");
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: MutableList<String>) {
                mRootView.showMessage("请到设置打开权限")
            }
        }, mRxPermissions, errorHandler)

    }
}
