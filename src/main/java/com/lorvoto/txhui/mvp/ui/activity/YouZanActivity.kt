/*
 * Hosts a Youzan SDK browser page opened from a URL in the intent. The title is either fixed from
 * the intent or updated from each page that loads. When the page raises an auth event and the user
 * is logged in, a Youzan token is synced into the browser; if no token is held, the presenter is
 * asked for one, and its answer returns through showYouZan. A logged-out user is sent to
 * LoginActivity, and refreshLogin runs again once that login comes back OK. Both close paths here,
 * back with no browser history and killMyself, set RESULT_OK before finishing.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import butterknife.BindView
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.di.component.YouZanComponent
import com.lorvoto.txhui.di.module.YouZanPresenter2
import com.lorvoto.txhui.mvp.contract.YouZanShop
import com.lorvoto.txhui.mvp.model.entity.YouZan
import com.lorvoto.txhui.mvp.presenter.YouZanPresenter
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.basic.YouzanBrowser
import com.youzan.androidsdk.basic.web.plugin.YouzanChromeClient
import com.youzan.androidsdk.event.AbsAuthEvent
import timber.log.Timber

class YouZanActivity : BaseActivity<YouZanPresenter>(), YouZanShop.View {
    @BindView(R.id.youzanBrowser)
    lateinit var mBrowser: YouzanBrowser
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    private var titleFromWeb: Boolean = false
    private var mToken: YouZan? = null
    private var loadingDialog: QMUITipDialog? = null

    val TEST_URL: String = "https://kdt.im/iIT-th"

    /**
     * Builds the Dagger component with this activity as the presenter's view and injects
     * mPresenter, which refreshLogin later calls to fetch a token.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        YouZanComponent.builder()
            .initialize(appComponent)
            .module(YouZanPresenter2(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_you_zan
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back)
            .setOnClickListener { onBackPressed() }
        // Only start() puts the share extra. startForResult leaves it out, so that path gets the
        // 关闭 text button, which calls killMyself, instead of the share icon. Both buttons reuse
        // the id R.id.close.
        if (intent.getBooleanExtra(AppConstants.getIntentShare(), false)) {
            mTopBar.addRightImageButton(R.mipmap.ic_share, R.id.close)
                .setOnClickListener {
                    // The share card links to the browser's URL at the moment of the click, not
                    // the URL the activity was opened with.
                    SharePopup(this).setWebContent(
                        "找童模？小演员？儿童通告？活动？大赛？就上童星汇！",
                        "童星汇-家长都在使用的一款APP！",
                        SharePopup.defaultImageUrl,
                        mBrowser.url
                    ).showPopupWindow()
                }
        } else {
            mTopBar.addRightTextButton("关闭", R.id.close)
                .setOnClickListener { killMyself() }
        }


        subscribeAuthEvent()

        titleFromWeb = intent.getBooleanExtra(AppConstants.getIntentAutoTitle(), false)

        val url = intent.getStringExtra(AppConstants.getIntentUrl())
        // start() puts no title extra, so title is null here on that path. startForResult always
        // supplies a title but never sets the autoTitle flag.
        val title = intent.getStringExtra(AppConstants.getIntentWebTitle())
        mTopBar.setTitle(title)
        mBrowser.loadUrl(url)
        Timber.d("最初的网页地址：" + url)
        if (titleFromWeb) {
            // The chrome client is replaced only when autoTitle is set, so each page title
            // received then overwrites the intent title in the top bar.
            mBrowser.setWebChromeClient(object : YouzanChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    mTopBar.setTitle(title)
                }
            })
        }
    }

    private fun subscribeAuthEvent() {
        mBrowser.subscribe(object : AbsAuthEvent() {
            override fun call(context: Context?, needLogin: Boolean) {
                Timber.d("网页call回调,需要登录：" + needLogin)
                // needLogin is only logged; the branch depends on the app's own login state.
                if (TPApplication.instance.isLogin()) {
                    syncToken(mToken)
                } else {
                    LoginActivity.start(this@YouZanActivity, true)
                }
            }
        })
    }

    /**
     * A non-null token is copied field by field into a YouzanToken and pushed to the browser with
     * sync. A null one falls through to refreshLogin, which either fetches a token or backs out of
     * the page.
     */
    private fun syncToken(zan: YouZan?) {
        if (zan != null) {
            val token = YouzanToken()
            Timber.d("sso登录返回内容")
            token.accessToken = zan.access_token
            token.cookieKey = zan.cookie_key
            token.cookieValue = zan.cookie_value
            mBrowser.sync(token)
        } else refreshLogin()
    }

    private fun refreshLogin() {
        if (TPApplication.instance.isLogin()) {
            mPresenter.loadYouZanToken()
        } else {
            showMessage("用户尚未登录!")
            // Stepping the browser back leaves the page that asked for a login without opening the
            // login screen again.
            mBrowser.pageGoBack()
        }
    }


    override fun showYouZan(zan: YouZan?) {
        syncToken(zan)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return carrying the login request code runs refreshLogin again; a
        // cancelled login leaves the page as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == com.lorvoto.txhui.utils.IntentUtil.getLoginRequestCode()) {
            refreshLogin()
        }
    }

    override fun onBackPressed() {
        // A true result from pageGoBack means the browser stepped back a page, and the activity
        // stays open; only on false is RESULT_OK set and the activity closed.
        if (!mBrowser.pageGoBack()) {
            this.setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
    }

    override fun showLoading() {
        // The dialog is built on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading))
                .create()
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // The browser is destroyed before the base class's onDestroy runs.
        mBrowser.destroy()
        super.onDestroy()
    }

    companion object {
        fun startForResult(requestCode: Int, cxt: Activity, url: String, title: String) {
            val intent = Intent(cxt, YouZanActivity::class.java)
            intent.putExtra(AppConstants.getIntentUrl(), url)
            intent.putExtra(AppConstants.getIntentWebTitle(), title)
            cxt.startActivityForResult(intent, requestCode)
        }

        fun start(cxt: Activity, url: String, autoTitle: Boolean, showShare: Boolean) {
            val intent = Intent(cxt, YouZanActivity::class.java)
            intent.putExtra(AppConstants.getIntentUrl(), url)
            intent.putExtra(AppConstants.getIntentAutoTitle(), autoTitle)
            intent.putExtra(AppConstants.getIntentShare(), showShare)
            cxt.startActivity(intent)
        }
    }
}
