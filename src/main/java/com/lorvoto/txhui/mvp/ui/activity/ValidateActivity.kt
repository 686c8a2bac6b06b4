/*
 * One screen serves four flows (bind phone, find password, change password and register), chosen
 * by an int extra read in initData. initData hides fields per mode and wires RxBinding text
 * streams through the validator objects, so the commit buttons are enabled only while every field
 * is long enough. Click handlers then apply the remaining checks (phone format, picture-code
 * length, password match, protocol checkbox) and hand off to ValidatePresenter. The
 * Registration.View callbacks update the screen: showVerifySuccess runs a 60-second countdown on
 * the get-code button, and showRegister returns the new user to the caller. Find password spans
 * two ViewFlipper pages, and the second page is committed through onClickFind.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import com.jess.arms.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.ValidateComponent
import com.lorvoto.txhui.di.module.ValidateModule
import com.lorvoto.txhui.mvp.contract.Registration
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.Register
import com.lorvoto.txhui.mvp.presenter.ValidatePresenter
import com.lorvoto.txhui.mvp.ui.widget.ClearEditText
import com.lorvoto.txhui.mvp.ui.widget.LinkCheckBox
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.PhoneUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.xw.repo.XEditText

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ValidateActivity : BaseActivity<ValidatePresenter>(), Registration.View {

    /**
     * Mode ids compared against the validateMode extra; a missing extra gives 0, which matches
     * none, so no field is hidden and no validation is wired.
     */
    companion object {
        var bindPhoneMode = 1
            private set
        var findPassMode = 2
            private set
        var resetPassMode = 3
            private set
        var registerMode = 4
            private set
    }

    /**
     * Set once in initData from the intent and read again by the click handlers and the back
     * button.
     */
    var mCurrMode = 0 //当前页面模式
    /**
     * Created lazily by the first showLoading call and reused afterwards.
     */
    var mTipDialog: QMUITipDialog? = null
    /**
     * Holds the countdown subscription so onDestroy can dispose it; each showVerifySuccess call
     * overwrites it.
     */
    private var mCountdownDisposable: Disposable? = null

    /**
     * initData uses all of these views, so they must be bound by then; reading a lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.btn_get_validate) lateinit var mBtnGetValidate: Button
    @BindView(R.id.btn_commit) lateinit var mBtnCommit: Button
    @BindView(R.id.tv_phone) lateinit var mETPhone: ClearEditText
    @BindView(R.id.tv_sure_pass_find) lateinit var mETSurePassFind: XEditText
    @BindView(R.id.tv_sure_pass) lateinit var mETSurePass: XEditText
    @BindView(R.id.tv_pass_find) lateinit var mETPassFind: XEditText
    @BindView(R.id.tv_pass) lateinit var mETPass: XEditText
    @BindView(R.id.tv_old_pass) lateinit var mETOldPass: XEditText
    /**
     * Phone verification code; its parent must be a FrameLayout, because resetPassMode casts it to
     * hide the whole row.
     */
    @BindView(R.id.tv_phone_validate) lateinit var mETPhoneValidate: EditText
    /**
     * Picture code text, sent with get-code requests and with changePassword.
     */
    @BindView(R.id.et_pic_validate) lateinit var mETPicValidate: EditText
    @BindView(R.id.iv_pic_validate) lateinit var mIVPicValidate: ImageView
    @BindView(R.id.lb_protocol) lateinit var mLBProtocol: LinkCheckBox
    @BindView(R.id.viewFlipper) lateinit var mViewFlipper: ViewFlipper
    @BindView(R.id.btn_commit_find) lateinit var mBtnCommitFind: Button
    @BindView(R.id.topBar) lateinit var mTopBar: QMUITopBar

    /**
     * Countdown length in seconds; showVerifySuccess emits VERIFY_TIME + 1 ticks, so the button
     * shows 60 down to 0.
     */
    val VERIFY_TIME = 60 //验证码获取等待时间
    //限制输入空格与换行
    private val mPassFilter = InputFilter filter@{
        source, _, _, _, _, _ ->
        if(source == " " || source.toString().contentEquals("\n")) {
            return@filter ""
        } else {
            return@filter null
        }
    }


    /**
     * Injects this activity through a component whose ValidateModule is handed this activity.
     */
    override fun setupActivityComponent(appComponent: com.jess.arms.di.component.AppComponent) {
        ValidateComponent
                .builder()
                .initialize(appComponent)
                .validateModule(ValidateModule(this))
                .build().inject(this)
    }

    /**
     * Only returns the layout id; no view is touched here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_validate
    }

    /**
     * The mode must be read before the when block below, because it decides which fields stay
     * visible and which validator drives the commit buttons.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if(intent != null){
            mCurrMode = intent.getIntExtra(AppConstants.validateMode, 0)
            //设置电话号码
            if (!TextUtils.isEmpty(intent.getStringExtra(AppConstants.intentPhone))) {
                mETPhone.setText(intent.getStringExtra(AppConstants.intentPhone))
            }
        }

        //设置密码验证
        mETPass.filters = arrayOf(mPassFilter)
        // Like the line above, assigning filters replaces any filter set in the layout, such as a
        // maxLength, with just mPassFilter.
        mETOldPass.filters = arrayOf(mPassFilter)
        mETSurePass.filters = arrayOf(mPassFilter)
        mETSurePassFind.filters = arrayOf(mPassFilter)
        mETPassFind.filters = arrayOf(mPassFilter)

        //根据模式 切换页面状态
        when(mCurrMode){
            // Bind phone keeps the phone, code, password and confirm fields; only the old-password
            // field is hidden.
            bindPhoneMode -> {
                mTopBar.setTitle(getString(R.string.bind_phone))
                mETOldPass.visibility = View.GONE
                //绑定电话 校验
                verifyBindPhone()
            }
            // Hides the main password fields; in this mode the new passwords are read later from
            // mETPassFind and mETSurePassFind in onClickFind.
            findPassMode -> {
                mTopBar.setTitle(getString(R.string.find_pass))
                mETOldPass.visibility = View.GONE
                mETSurePass.visibility = View.GONE
                mETPass.visibility = View.GONE
                //找回密码 校验
                verifyFindPass()
            }
            // Change password hides the phone field and the phone-code row, keeping the old, new
            // and confirm passwords plus the picture code that ResetPassValidator checks.
            resetPassMode -> {
                mTopBar.setTitle(getString(R.string.edit_pass))
                mETPass.setHint(R.string.set_pass)
                mETPhone.visibility = View.GONE
                (mETPhoneValidate.parent as FrameLayout).visibility = View.GONE

                //重置密码 校验
                verifyResetPass()

                // With the phone field gone, the old-password field gets a 50dp top margin; these
                // new LayoutParams replace its existing ones entirely, including any margins from
                // the layout.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, DensityUtils.dp2px(50f), 0, 0)
                mETOldPass.layoutParams = params
            }
            // Register also shows the protocol checkbox, whose link opens the user protocol page,
            // and the WeChat login row.
            registerMode -> {
                mTopBar.setTitle(getString(R.string.register))
                mETPass.setHint(R.string.set_pass)
                mETOldPass.visibility = View.GONE

                //注册 校验
                verifyRegister()

                mLBProtocol.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_wechat).visibility = View.VISIBLE
                mLBProtocol.setLink(getString(R.string.protocol))
                mLBProtocol.setOnLinkClickListener(object : LinkCheckBox.OnLinkClickListener{
                    override fun onLinkClick(link: String?) {
                        ContentActivity.start(this@ValidateActivity, ContentActivity.userProtocolType)
                    }
                })
            }
        }

        //找回密码第二页时返回上一页，否则关闭页面
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.left_button).setOnClickListener {
            // Only find password on its second flipper child steps back a page; any other mode or
            // page closes the activity. The in-animation is reset each time because the forward
            // step sets slide_in_right.
            if (mCurrMode == findPassMode && mViewFlipper.currentView == mViewFlipper.getChildAt(1)) {
                mViewFlipper.setInAnimation(this@ValidateActivity, R.anim.slide_in_left)
                mViewFlipper.showPrevious()
                mTopBar.setTitle(R.string.find_pass)
            } else {
                killMyself()
            }
        }

        // Requests a picture code in every mode, including change password, where it is the code
        // being validated.
        mPresenter.loadPicVerifyCode(mIVPicValidate)
    }

    /**
     * Handles the shared buttons; btn_commit_find is handled by onClickFind instead.
     */
    @OnClick(R.id.btn_get_validate, R.id.btn_commit, R.id.layout_wechat_login, R.id.iv_pic_validate)
    fun onClick(v: View) {
        when(v.id) {
            R.id.layout_wechat_login -> {
                //登录微信
                mPresenter.loginWithWechat()
            }
            // Tapping the image requests a fresh picture code.
            R.id.iv_pic_validate -> {
                //加载图形验证码
                mPresenter.loadPicVerifyCode(mIVPicValidate)
            }
            // The phone format is checked first; each code-sending mode then requires at least
            // four picture-code characters. After the phone check, resetPassMode and mode 0 fall
            // through without sending anything.
            R.id.btn_get_validate -> {
                //获取验证码
                val phone = mETPhone.text.toString()
                val picValidate = mETPicValidate.text.toString()
                if (!PhoneUtils.isPhone(phone)) {
                    showMessage(getString(R.string.please_input_phone))
                    return
                }
                if(mCurrMode == findPassMode) {
                    if(picValidate.length < 4){
                        showMessage(getString(R.string.please_input_pic_code))
                        return
                    }
                    mPresenter.sendResetPassCode(phone, picValidate)   //获取重置密码验证码
                } else if(mCurrMode == registerMode){
                    if(picValidate.length < 4){
                        showMessage(getString(R.string.please_input_pic_code))
                        return
                    }
                    mPresenter.sendValidateCode(phone, picValidate)   //获取注册验证码
                } else if(mCurrMode == bindPhoneMode){
                    if(picValidate.length < 4){
                        showMessage(getString(R.string.please_input_pic_code))
                        return
                    }
                    mPresenter.sendBindCode(phone, picValidate)   //获取绑定验证码
                }
            }
            // Reads the phone and both main password fields once; each mode uses only the subset
            // it needs.
            R.id.btn_commit -> {
                //提交
                val phone = mETPhone.text.toString()
                val pass = mETPass.text.toString()
                val surePass = mETSurePass.text.toString()
                when (mCurrMode) {
                    // Checks phone format and password match, then forwards the phone code, the
                    // credentials and the four WeChat extras from the launching intent;
                    // getStringExtra gives null for any extra that is missing.
                    bindPhoneMode -> {
                        if(!PhoneUtils.isPhone(phone)) {
                            showMessage(getString(R.string.please_input_phone))
                            return
                        }

                        if(pass != surePass) {
                            showMessage(getString(R.string.pass_not_equals))
                            return
                        }

                        //绑定账号
                        mPresenter.bindAccount(mETPhoneValidate.text.toString(), phone, pass, intent.getStringExtra(AppConstants.wxAvatar),
                                intent.getStringExtra(AppConstants.wxNickname), intent.getStringExtra(AppConstants.wxUnionid),
                                intent.getStringExtra(AppConstants.wxOpenid))
                    }
                    // On page one, commit does not call the presenter; it only slides to the
                    // second page, so the phone code is sent later by onClickFind.
                    findPassMode -> {
                        mViewFlipper.setInAnimation(this@ValidateActivity, R.anim.slide_in_right)
                        mViewFlipper.showNext()
                        mTopBar.setTitle(R.string.reset_pass)
                    }
                    // Confirm must equal the new password; the old password and the picture code
                    // are sent along with both. The phone field is not used.
                    resetPassMode -> {
                        if(pass != surePass) {
                            showMessage(getString(R.string.pass_not_equals))
                            return
                        }
                        val oldPass = mETOldPass.text.toString()
                        mPresenter.changePassword(oldPass, pass, surePass, mETPicValidate.text.toString())   //改变密码
                    }
                    // The protocol checkbox is checked first, then the password match, since the
                    // validator only guaranteed lengths: "abc123" against "abc124" passes
                    // RegisterValidator but stops here.
                    registerMode -> {
                        val validateCode = mETPhoneValidate.text.toString()
                        if(!mLBProtocol.isChecked) {
                            showMessage(getString(R.string.not_check_protocol))
                            return
                        }
                        if(pass != surePass) {
                            showMessage(getString(R.string.pass_not_equals))
                            return
                        }
                        mPresenter.register(validateCode, phone, pass, surePass)   //注册帐号
                    }
                }
            }
        }
    }

    /**
     * Second find-password page: compares the two new passwords, then sends them with the code
     * typed on page one, which stays in mETPhoneValidate after the flip.
     */
    @OnClick(R.id.btn_commit_find)
    fun onClickFind(v: View) {
        val surePass = mETSurePassFind.text.toString()
        val pass = mETPassFind.text.toString()
        if(pass != surePass) {
            showMessage(getString(R.string.pass_not_equals))
            return
        }
        mPresenter.resetPassword(pass, surePass, mETPhoneValidate.text.toString())   //重置密码
    }

    /**
     * combineLatest emits only after each of the four streams has emitted once; textChanges emits
     * the current text on subscribe, so the button state is set at once, for example disabled on
     * an empty form.
     */
    fun verifyRegister(){
        val mobileObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPhone)
        val loginPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPass)
        val sureLoginPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETSurePass)
        val validateCodeObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPhoneValidate)

        // Recomputed on every keystroke in any of the four fields, from the latest text of all
        // four.
        Observable.combineLatest(mobileObservable, loginPassObservable, sureLoginPassObservable,
                validateCodeObservable, RegisterValidator).subscribe{ valid -> mBtnCommit.isEnabled = valid }
    }

    /**
     * Two independent gates: phone plus phone code enable the page-one commit, and the two new
     * passwords enable btn_commit_find on page two.
     */
    fun verifyFindPass(){
        val mobileObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPhone)
        val validateObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPhoneValidate)
        val surePassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETSurePassFind)
        val passObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPassFind)

        Observable.combineLatest(mobileObservable, validateObservable, FindPhoneValidator).subscribe{ valid -> mBtnCommit.isEnabled = valid }

        Observable.combineLatest(passObservable, surePassObservable, FindPassValidator).subscribe { valid -> mBtnCommitFind.isEnabled = valid }
    }

    /**
     * Uses the picture-code field rather than the phone code, matching the rows left visible in
     * this mode.
     */
    fun verifyResetPass(){
        val oldPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETOldPass)
        val loginPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPass)
        val sureLoginPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETSurePass)
        val picValidateCodeObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPicValidate)

        Observable.combineLatest(oldPassObservable, loginPassObservable, sureLoginPassObservable,
                picValidateCodeObservable, ResetPassValidator).subscribe{ valid -> mBtnCommit.isEnabled = valid }
    }

    /**
     * Same four fields and length rule as register; register's protocol checkbox plays no part in
     * this mode.
     */
    fun verifyBindPhone() {
        val mobileObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPhone)
        val loginPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPass)
        val sureLoginPassObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETSurePass)
        val validateCodeObservable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mETPhoneValidate)

        Observable.combineLatest(mobileObservable, loginPassObservable, sureLoginPassObservable,
                validateCodeObservable, BindPhoneValidator).subscribe{ valid -> mBtnCommit.isEnabled = valid }
    }

    /**
     * interval(0, 1s) ticks 0, 1, 2…; take(61) keeps ticks 0 to 60, and map turns them into 60
     * down to 0, so the button reads "60s" at once and "0s" last. The button is disabled as soon
     * as the chain subscribes; on completion it is re-enabled and the retry label is restored.
     */
    override fun showVerifySuccess(bean: BaseJson<Empty>) {
        //倒计时
        mCountdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(VERIFY_TIME + 1L)
                .map { along -> VERIFY_TIME - along }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mBtnGetValidate.isEnabled = false }
                .subscribe(Consumer<Long> { mBtnGetValidate.text = "$it" + "s" }, IgnoreErrorConsumer,
                        Action { mBtnGetValidate.isEnabled = true ; mBtnGetValidate.text = "重获验证码"}
                )
    }

    override fun onDestroy() {
        // Disposing stops the countdown, so its callbacks no longer touch the button once the
        // activity is destroyed.
        mCountdownDisposable?.dispose()
        mCountdownDisposable = null
        super.onDestroy()
    }


    /*****
     * View2层回调
     */

    override fun showRegister(bean: Register) {
        // Returns the Register result to the caller under intentUser with RESULT_OK, then
        // finishes.
        val intent = Intent()
        intent.putExtra(AppConstants.intentUser, bean)
        setResult(Activity.RESULT_OK, intent)
        killMyself()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Builds the dialog once and reuses it; the isShowing check keeps repeated calls from showing
     * it again while it is already up.
     */
    override fun showLoading() {
        if(mTipDialog == null) {
            mTipDialog = QMUITipDialog.Builder(this).setIconType(1).setTipWord(getString(R.string.loading)).create()
        }

        if(mTipDialog != null && !mTipDialog!!.isShowing) {
            mTipDialog?.show()
        }
    }

    override fun hideLoading() {
        // Dismisses only while showing; the dialog object is kept so the next showLoading can
        // reuse it.
        if(mTipDialog != null && mTipDialog!!.isShowing) {
            mTipDialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    /**
     * Single exit, used by the back button and showRegister.
     */
    override fun killMyself() {
        finish()
    }

    override fun launchActivity(cls: Class<*>) {
        com.jess.arms.utils.ArmsUtils.startActivity(cls)
    }

}
