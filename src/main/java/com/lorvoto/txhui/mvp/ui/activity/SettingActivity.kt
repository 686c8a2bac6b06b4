/*
 * Builds the settings screen: a top bar with a back button, a one-section list with
 * change-password, feedback and about rows, and one button whose label depends on sign-in state.
 * Clicks on that button go through LogoutHelper, which either calls the injected presenter or
 * opens login. The presenter reports back through the SettingContract.View2 methods here: loading
 * dialog, toasts, activity launches and killMyself. setupActivityComponent must have injected
 * mPresenter before the button's presenter branch can run.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.jess.arms.di.component.AppComponent
import com.jess.arms.base.BaseActivity
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.di.component.SettingComponentImpl
import com.lorvoto.txhui.di.module.SettingModule
import com.lorvoto.txhui.mvp.contract.SettingContract
import com.lorvoto.txhui.mvp.presenter.SettingPresenter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils

/**
 * Screen for password change, feedback, about and login/logout, shown through the
 * SettingContract.View2 callbacks.
 */
class SettingActivity: BaseActivity<SettingPresenter>(),SettingContract.View2 {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.groupListView)
    lateinit var mGroupListView : QMUIGroupListView
    @BindView(R.id.btn_logout)
    lateinit var mBtnLogout: QMUIRoundButton


    override fun setupActivityComponent(appComponent : AppComponent) {

        // Injects mPresenter; SettingModule receives this activity as the view it reports back
        // to.
        SettingComponentImpl.builder()
                .initialize(appComponent)
                .settingModule(SettingModule(this))
                .build()
                .inject(this)

    }

    /**
     * Supplies the layout resource for this screen; the views bound above come from it.
     */
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_setting
    override fun initData(savedInstanceState: Bundle?) {
        mTopBar.setTitle(R.string.setting)
        mTopBar.addLeftImageButton(R.mipmap.ic_back,R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                killMyself()
            }
        })
        // Each of the three rows gets a chevron accessory, and they appear only once they are
        // added to the section and the section is added to mGroupListView below.
        val editItem = mGroupListView.createItemView(getString(R.string.change_pass))
        editItem.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        val feedbackItem = mGroupListView.createItemView(getString(R.string.feed_back))
        feedbackItem.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        val aboutusItem = mGroupListView.createItemView(getString(R.string.about))
        aboutusItem.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        // One intent is built here and reused by every click on the change-password row; the
        // listener writes the mode extra on each click, and the same key is simply overwritten.
        val intent = Intent(this@SettingActivity, ValidateActivity::class.java)
        val editClickListener = SettingActivity.ValidateLaunchListener(intent)
        val feedBackClickListener = View.OnClickListener{
            ClassifyActivity.start(this@SettingActivity)
        }
        val aboutClickListener = View.OnClickListener{
            ClassifyActivity.start(this@SettingActivity)
        }
        // The section has no title, so title-view spacing is turned off; addTo at the end attaches
        // it after all three rows are registered.
        val groupListViewBuilder = QMUIGroupListView.newSection(this@SettingActivity).setUseTitleViewForSectionSpace(false)
        groupListViewBuilder.addItemView(editItem,editClickListener)
        groupListViewBuilder.addItemView(feedbackItem,feedBackClickListener)
        groupListViewBuilder.addItemView(aboutusItem,aboutClickListener)
        groupListViewBuilder.addTo(mGroupListView)
        // Sign-in state is read once here; when nobody is signed in the button label is switched,
        // matching the login branch in LogoutHelper.
        if(!TPApplication.instance.isLogin()){
            mBtnLogout.text = "登录"

        }
    }


    @OnClick(R.id.btn_logout)
    fun onClick(view: View) {
        // Only the logout button is bound to this handler, so the when has a single branch.
        when (view.id) {
            R.id.btn_logout -> {
                LogoutHelper.logout(this@SettingActivity)
            }
        }
    }


    /**
     * Created on the first showLoading call and kept for reuse; null until then.
     */
    private var loadingDialog: QMUITipDialog? = null
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog
                    .Builder(this)
                    // loading icon
                    .setIconType(1)
                    .setTipWord(getString(R.string.loading))
                    .create()
        }
        // Showing only when not already visible keeps repeated showLoading calls from opening the
        // dialog twice.
        if (loadingDialog != null && !loadingDialog!!.isShowing){
            loadingDialog?.show()

        }
    }

    override fun hideLoading() {
        // Before any showLoading call the dialog is null, so this does nothing.
        if (loadingDialog != null && loadingDialog!!.isShowing){
            loadingDialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }
    override fun launchActivity(cls: Class<*>) {
        ArmsUtils.startActivity(cls)
    }

    /**
     * Also the action of the top bar's back button.
     */
    override fun killMyself() {
        finish()
    }

    /**
     * Click listener for the change-password row: on each click it puts AppConstants.validateMode
     * set to the reset-password mode into the held intent, then starts ValidateActivity with it.
     */
    class ValidateLaunchListener(val intent: Intent):View.OnClickListener{
        override fun onClick(v: View?) {
            intent.putExtra(AppConstants.validateMode,ValidateActivity.resetPassMode)
            ArmsUtils.startActivity(intent)
        }

    }

    /**
     * The logout button: signs out through this screen's presenter, or, with nobody signed in (the
     * button then reads "登录"), opens the login screen.
     */
    object LogoutHelper {
        fun logout(activity: SettingActivity) {
            if (TPApplication.instance.isLogin()) {
                activity.mPresenter.logout(activity)
            } else {
                LoginActivity.start(activity, true)
            }
        }
    }
}
