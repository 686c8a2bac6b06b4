/*
 * Runs the account-verification screen's network work. Most public methods start one model request
 * on the IO scheduler, deliver the result on the Android main thread, bind the subscription to the
 * view's lifecycle and wrap it in showLoading and hideLoading. Each response is cast to BaseJson
 * and routed by isSuccess either to a view callback such as showVerifySuccess or showRegister, or
 * to a log line. WeChat login has two stages: loginWithWechat gets the user from ShareSDK, then
 * bindWechatUser sends that user to the model. When the server answers StatusCodes.UNBOUND,
 * bindWechatUser reopens ValidateActivity in bind-phone mode with the WeChat profile. The injected
 * collaborators are kept until onDestroy releases them.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.content.Intent
import android.widget.ImageView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException
import com.bumptech.glide.Glide
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.contract.Registration
import com.lorvoto.txhui.mvp.model.api.StatusCodes
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.Register
import com.lorvoto.txhui.mvp.model.entity.WXUser
import com.lorvoto.txhui.mvp.ui.activity.LoginActivity
import com.lorvoto.txhui.mvp.ui.activity.SettingActivity
import com.lorvoto.txhui.mvp.ui.activity.ValidateActivity
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import timber.log.Timber

/**
 * This is the presenter for Registration.View. It loads the captcha, requests SMS codes, and
 * handles registration, password change and reset, and WeChat login and binding. Every network
 * call shows loading while it runs and is tied to the view's lifecycle.
 */
class ValidatePresenter
/**
 * The four nullable collaborators are vars so that onDestroy can drop them. errorHandler goes to
 * every ErrorHandleSubscriber, which handles stream errors so onNext only sees successful
 * emissions. application and appManager are read only in changePassword's success branch.
 */
constructor(model: Registration.Model, rootView: Registration.View
            , private var errorHandler: RxErrorHandler?
            , private var application: Application?
            , private var imageLoader: ImageLoader?
            , private var appManager: AppManager?)
    : BasePresenter<Registration.Model, Registration.View>(model, rootView) {

    // Releases the injected references after the base class tears down. Code that reads them later
    // uses safe calls, so it sees null rather than the old objects.
    override fun onDestroy() {
        super.onDestroy()
        this.errorHandler = null
        this.appManager = null
        this.imageLoader = null
        this.application = null
    }

    // Loads the picture captcha straight from CommonApi.CAPTCHA_URL into the given view, without
    // going through the model.
    fun loadPicVerifyCode(view: ImageView) {
        // Appending the current time in milliseconds gives each call its own address. For example,
        // taps at 1000 and 1001 ms request two different URLs, so Glide cannot reuse its cached
        // copy of the previous captcha.
        Glide.with(mRootView.getContext()).load(CommonApi.CAPTCHA_URL.url + System.currentTimeMillis()).into(view)
    }

    // Asks the model to send an SMS code to phone, gated by the picture code the user typed in.
    fun sendValidateCode(phone: String, picCode: String) {
        // doOnSubscribe comes after observeOn with no later subscribeOn, so showLoading runs on
        // the thread that calls this method, before the request starts. doFinally hides the
        // loading view again after success, after an error, or when the lifecycle binding disposes
        // the stream.
        mModel.sendSmsCode(phone, picCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        onLoading(disposable)
                    }

                    private fun onLoading(disposable: Disposable) {
                        mRootView.showLoading()
                    }
                })
                .doFinally(Action {
                    mRootView.hideLoading()
                })
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        // Because generics are erased, the cast only checks the BaseJson type at
                        // runtime. Any other emitted type would throw ClassCastException inside
                        // onNext.
                        handleResult(o as BaseJson<Empty>)
                    }

                    fun handleResult(bean: BaseJson<Empty>) {
                        // The server message is shown before the result is checked, so the user
                        // sees it whether the request succeeded or failed. Only a success reaches
                        // the view callback; a refusal is only logged.
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView.showVerifySuccess(bean)
                        } else {
                            Timber.d("验证码发送失败：%s", bean.msg)
                        }
                    }
                })
    }

    // Follows the same flow as sendValidateCode but goes through the model's resetPassword call,
    // and success also reaches showVerifySuccess.
    fun sendResetPassCode(phone: String, picCode: String) {
        mModel.resetPassword(phone, picCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        onLoading(disposable)
                    }

                    private fun onLoading(disposable: Disposable) {
                        mRootView.showLoading()
                    }
                })
                .doFinally(Action {
                    mRootView.hideLoading()
                })
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Empty>)
                    }

                    fun handleResult(bean: BaseJson<Empty>) {
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView.showVerifySuccess(bean)
                        } else {
                            Timber.d("找回密码时候发送验证码失败：%s", bean.msg)
                        }

                    }
                })
    }

    // Submits the phone code, the name and both password fields. The two passwords are not
    // compared here and are passed to the model as given. On success, the returned Register data
    // goes to showRegister.
    fun register(phoneValidate: String, name: String, pass: String, surePass: String) {
        mModel.registerAccount(phoneValidate, name, pass, surePass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        onLoading(disposable)
                    }

                    private fun onLoading(disposable: Disposable) {
                        mRootView.showLoading()
                    }
                })
                .doFinally(Action {
                    mRootView.hideLoading()
                })
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Register>)
                    }

                    fun handleResult(bean: BaseJson<Register>) {
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView.showRegister(bean.data)
                        } else {
                            Timber.d("注册失败：%s", bean.msg)
                        }
                    }
                })
    }

    // Sends the old password, the new password pair and the code through the model's bindAccount
    // call.
    fun changePassword(oldPass: String, newPass: String, sureNewPass: String, validateCode: String) {
        mModel.bindAccount(oldPass, newPass, sureNewPass, validateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        onLoading(disposable)
                    }

                    private fun onLoading(disposable: Disposable) {
                        mRootView.showLoading()
                    }
                })
                .doFinally(Action {
                    mRootView.hideLoading()
                })
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Empty>)
                    }

                    // Unlike the other handlers, this one shows the server message only on
                    // failure. On success it shows the localized reset_pass_success string
                    // instead.
                    fun handleResult(bean: BaseJson<Empty>) {
                        if (!bean.isSuccess) {
                            mRootView.showMessage(bean.msg)
                            Timber.d("重置密码失败：%s", bean.msg)
                        } else {
                            mRootView.showMessage(application?.getString(R.string.reset_pass_success))
                            // These steps run in order. Stored user data is cleared first. Then
                            // every activity except SettingActivity is closed through AppManager's
                            // exclusion list, LoginActivity is started, and finally this screen
                            // finishes itself.
                            TPApplication.clearUserData()
                            appManager?.killAll(*arrayOf(SettingActivity::class.java))
                            mRootView.launchActivity(LoginActivity::class.java)
                            mRootView.killMyself()
                        }
                    }
                })

    }

    // Completes the password reset with the new password pair and the phone code through the
    // model's verifyCode call.
    fun resetPassword(pass: String, surePass: String, phoneValidateCode: String) {
        mModel.verifyCode(pass, surePass, phoneValidateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        onLoading(disposable)
                    }

                    private fun onLoading(disposable: Disposable) {
                        mRootView.showLoading()
                    }
                })
                .doFinally(Action {
                    mRootView.hideLoading()
                })
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Empty>)
                    }

                    fun handleResult(bean: BaseJson<Empty>) {
                        mRootView.showMessage(bean.msg)
                        if (!bean.isSuccess) {
                            Timber.d("找回密码重置失败：%s", bean.msg)
                        } else {
                            // On success the screen closes right after the server message is
                            // shown, and no result is passed back.
                            mRootView.killMyself()
                        }
                    }
                })
    }

    // Registers a phone account together with the profile fields. extra1 to extra4 may be null and
    // are passed to the model unchanged. Success goes to showRegister, the same as in register.
    fun bindAccount(authCode: String, phone: String, pass: String, extra1: String?, extra2: String?, extra3: String?, extra4: String?) {
        // Here doOnSubscribe is followed by subscribeOn(mainThread), so the subscription passes
        // through it on the main thread and showLoading runs there even if this method is called
        // from another thread. The earlier subscribeOn(io) still runs the request itself on the IO
        // scheduler.
        mModel.registerWithProfile(authCode, phone, pass, extra1, extra2, extra3, extra4)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Register>)
                    }

                    fun handleResult(bean: BaseJson<Register>) {
                        mRootView.showMessage(bean.msg)
                        if (!bean.isSuccess) {
                            Timber.d("绑定用户失败：%s", bean.msg)
                        } else {
                            mRootView.showRegister(bean.data)
                        }

                    }
                })
    }

    // Requests the SMS code for phone binding through the model's checkCode call. The message,
    // success and log handling match sendValidateCode.
    fun sendBindCode(phone: String, picVerifyCode: String) {
        mModel.checkCode(phone, picVerifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe { mRootView.showLoading() }
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Empty>)
                    }

                    fun handleResult(bean: BaseJson<Empty>) {
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView.showVerifySuccess(bean)
                        } else {
                            Timber.d("绑定微信验证码发送失败：%s", bean.msg)
                        }
                    }
                })

    }

    // Starts WeChat authorization through ShareSDK and returns nothing. The outcome arrives later
    // in the listener registered below.
    fun loginWithWechat() {
        val wx = ShareSDK.getPlatform(Wechat.NAME)
        wx.SSOSetting(false)
        wx.setPlatformActionListener(object : PlatformActionListener {
            override fun onCancel(platform: Platform?, i: Int) {
                Timber.d("取消微信授权")
                // doAsync moves to a background thread and uiThread posts back to the main thread.
                // This way the toast and hideLoading run on the UI thread, whatever thread
                // ShareSDK calls back on.
                doAsync {
                    uiThread {
                        ToastUtils.showShort("取消登录")
                        mRootView.hideLoading()
                    }
                }
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                Timber.d("微信授权登录错误" + throwable?.toString() + " :" + Thread.currentThread())
                var errMsg = "微信登录失败!"
                // Only the missing-client exception gets its own message. Every other error,
                // including a null throwable, keeps the generic failure text.
                if (throwable is WechatClientNotExistException) {
                    Timber.d("显示")
                    errMsg = "手机未安装微信!"
                }
                val finalMessage = errMsg
                doAsync {
                    uiThread {
                        mRootView.hideLoading()
                        ToastUtils.showShort(finalMessage)
                    }
                }

            }

            // Exports the authorized account's platform data as JSON, maps it to WXUser with the
            // app-wide Gson instance, and passes it to bindWechatUser. No thread switch is made
            // here, because bindWechatUser moves its loading and result handling onto the main
            // thread itself.
            override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                val db = platform?.db
                val json = db?.exportData()
                Timber.d("微信数据：" + json)

                val user = ArmsUtils.obtainAppComponentFromContext(mRootView.getContext()).gson().fromJson(json, WXUser::class.java)
                bindWechatUser(user)
            }
        })
        // Triggers the authorization and the user-info request. The listener is set before this
        // call, so every callback has somewhere to go.
        wx.showUser(null)
    }

    // Logs in with the WeChat icon, nickname, unionid and openid. It uses the same doOnSubscribe
    // then subscribeOn(mainThread) order as bindAccount, so it can be called from the ShareSDK
    // callback thread and still show loading on the UI thread.
    private fun bindWechatUser(user: WXUser) {
        mModel.login(user.icon, user.nickname, user.unionid, user.openid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mRootView.showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(o: Any) {
                        handleResult(o as BaseJson<Register>)
                    }

                    fun handleResult(bean: BaseJson<Register>) {
                        // A successful login goes to showRegister, the same as the phone-based
                        // flows. Failures are split by the response code.
                        if (bean.isSuccess) {
                            mRootView.showRegister(bean.data)
                        } else {
                            // WeChat account not yet bound: open the validate screen in bind mode
                            if (StatusCodes.UNBOUND == bean.code) {
                                // The intent carries bindPhoneMode and the four WeChat fields
                                // under AppConstants keys, so the bind screen opens with the
                                // profile already known.
                                val validateIntent = Intent(mRootView.getContext(), ValidateActivity::class.java)
                                validateIntent.putExtra(AppConstants.validateMode, ValidateActivity.bindPhoneMode)
                                validateIntent.putExtra(AppConstants.wxAvatar, user.icon)
                                validateIntent.putExtra(AppConstants.wxNickname, user.nickname)
                                validateIntent.putExtra(AppConstants.wxUnionid, user.unionid)
                                validateIntent.putExtra(AppConstants.wxOpenid, user.openid)
                                mRootView.launchActivity(validateIntent)
                                // The new activity is launched before this screen finishes, so the
                                // bind screen replaces the current one.
                                mRootView.killMyself()
                            } else {
                                // Any other failure code only shows the server message and leaves
                                // the user on the current screen.
                                mRootView.showMessage(bean.msg)
                            }
                        }
                    }
                })
    }
}
