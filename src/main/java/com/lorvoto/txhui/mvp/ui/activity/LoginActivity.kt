/*
 * Runs the sign-in screen. The login button is enabled only while the phone has at least 11
 * characters and the password at least 6, so a 10-digit phone with a 6-character password keeps it
 * disabled until one more digit is typed. Clicks go to the injected LoginPresenter, which reports
 * back through the LoginView methods here. Every successful sign-in ends in showLogin, whether it
 * comes from the presenter or from a registration that ValidateActivity returns through
 * onActivityResult. The loading dialog is created lazily and is shared by showLoading, hideLoading
 * and killMyself.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.jakewharton.rxbinding2.widget.RxTextView
import com.jess.arms.integration.AppManager
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerLoginComponent
import com.lorvoto.txhui.di.module.LoginPresenter2
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.app.sdk.JPushHelper
import com.lorvoto.txhui.mvp.contract.LoginContract
import com.lorvoto.txhui.mvp.model.entity.Register
import com.lorvoto.txhui.mvp.presenter.LoginPresenter
import com.lorvoto.txhui.mvp.ui.widget.ClearEditText
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import org.simple.eventbus.EventBus

/**
 * 登录
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.LoginView {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.et_phone)
    lateinit var mPhone: ClearEditText
    @BindView(R.id.et_pass)
    lateinit var mPass: ClearEditText
    @BindView(R.id.btn_login)
    lateinit var mLogin: QMUIRoundButton
    @BindView(R.id.tv_forget_pass)
    lateinit var mForgetPass: TextView

    /**
     * Created in initData for this activity and passed straight to the presenter's permission
     * request.
     */
    private lateinit var rxPermissions: RxPermissions
    protected lateinit var delegate: AppManager

    /**
     * Stays null until the first showLoading call, then the same dialog is reused.
     */
    private var loadingDialog: QMUITipDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component with a module that holds this view, and injects the
        // presenter that initData and onClick reach through mPresenter.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(LoginPresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registration opens ValidateActivity for a result under the login request code, so a
        // successful registration comes back through onActivityResult and signs the user in at
        // once.
        mTopBar.addRightTextButton(R.string.register, R.id.register).setOnClickListener {
            val intent = Intent(this@LoginActivity, ValidateActivity::class.java)
            intent.putExtra(IntentUtil.getValidateMode(), ValidateActivity.registerMode)
            startActivityForResult(intent, IntentUtil.getLoginRequestCode())
        }
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { killMyself() }

        // 手机号和密码长度都足够时才可点击登录
        Observable.combineLatest<CharSequence, CharSequence, Boolean>(
                RxTextView.textChanges(mPhone),
                RxTextView.textChanges(mPass),
                BiFunction<CharSequence, CharSequence, Boolean> { phone, pass ->
                    phone.length >= 11 && pass.length >= 6
                }).subscribe { b -> mLogin.isEnabled = b }

        rxPermissions = RxPermissions(this)

        // Permissions are requested as soon as the screen is set up, before any login action.
        mPresenter.requestPermissions(rxPermissions)
    }

    /**
     * One handler serves the forgot-password link, the login button and the WeChat layout, and
     * dispatches on the view id.
     */
    @OnClick(R.id.tv_forget_pass, R.id.btn_login, R.id.layout_wechat_login)
    fun onClick(v: View) {
        when (v.id) {
            // Started with startActivity and no request code, so the find-password flow never
            // reports back to onActivityResult.
            R.id.tv_forget_pass -> {
                val intent = Intent(this, ValidateActivity::class.java)
                intent.putExtra(IntentUtil.getValidateMode(), ValidateActivity.findPassMode)
                startActivity(intent)
            }

            R.id.btn_login -> {
                // The text is passed as typed, with no trimming; the only gate here is the length
                // rule that enables the button.
                val phone = mPhone.text.toString()
                val pass = mPass.text.toString()
                mPresenter.loginWithPhone(phone, pass)
            }

            R.id.layout_wechat_login -> mPresenter.authorizeWechat()
        }

    }

    override fun getContext(): Context {
        return this
    }

    /**
     * The token and the application user are stored before the helpers run and before the user is
     * posted under the event_tag_user tag, so both are in place when that event goes out.
     */
    override fun showLogin(bean: Register) {
        PreferenceHelper.getInstance(this@LoginActivity).put(IntentUtil.getTokenKey(), bean.token)
        TPApplication.instance.user = bean.user
        CustomerServiceHelper.goOnline(null)
        JPushHelper.setAlias(this, bean.user.id.toString())
        EventBus.getDefault().post(bean.user, "event_tag_user")
        // The jump extra defaults to false and picks the exit: false starts MainActivity with the
        // user attached, true only reports RESULT_OK to the caller, and with no intent the
        // RESULT_OK path is taken. In every case killMyself then closes this screen.
        if (intent != null) {
            val isJumpToMain = intent.getBooleanExtra(IntentUtil.getIntentJump(), false)
            if (!isJumpToMain) {//跳转到用户主页
                val i = Intent(this@LoginActivity, MainActivity::class.java)
                i.putExtra(IntentUtil.getIntentUser(), bean.user)
                startActivity(i)
            } else {//跳转到上一个页面
                setResult(Activity.RESULT_OK)
            }
        } else {
            setResult(Activity.RESULT_OK)
        }
        killMyself()
    }

    override fun showRegisterPopup() {
        // Offers registration for a phone that is not registered and hands the typed number to
        // ValidateActivity in register mode. It starts through launchActivity without a request
        // code, so its outcome does not return to onActivityResult.
        RegisterPopup(this, getString(R.string.phone_not_register), getString(R.string.register))
                .setClickListener(View.OnClickListener {
                    val intent = Intent(this@LoginActivity, ValidateActivity::class.java)
                    intent.putExtra(IntentUtil.getValidateMode(), ValidateActivity.registerMode)
                    intent.putExtra(IntentUtil.getIntentPhone(), mPhone.text.toString())
                    launchActivity(intent)
                })
                .showPopupWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result under the login request code is handled, and the Register must
        // be present under the user key, because it is forced non-null before showLogin.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentUtil.getLoginRequestCode()) {
            val register = data?.getParcelableExtra<Register>(IntentUtil.getIntentUser())
            showLogin(register!!)
        }
    }

    override fun showLoading() {
        // The dialog is built on first use only.
        if (loadingDialog == null)
            loadingDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.loading))
                    .create()
        // Skipping show while the dialog is already visible means repeated showLoading calls still
        // leave a single dialog on screen.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showMessage(message: String?) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        // The dialog is dismissed first so it is not left open on an activity that is finishing.
        hideLoading()
        finish()
    }

    companion object {
        /**
         * cxt must be the TPApplication or an Activity. An application context needs
         * FLAG_ACTIVITY_NEW_TASK and gets no result back, while an Activity starts this screen for
         * a result under the login request code, which matches the RESULT_OK that showLogin can
         * set.
         */
        fun start(cxt: Context, isJumpToMain: Boolean) {
            val intent = Intent(cxt, LoginActivity::class.java)
            intent.putExtra(IntentUtil.getIntentJump(), isJumpToMain)
            if (cxt is TPApplication) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cxt.startActivity(intent)
            } else {
                (cxt as Activity).startActivityForResult(intent, IntentUtil.getLoginRequestCode())
            }
        }
    }

}
