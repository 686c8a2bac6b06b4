/*
 * Activity screen for composing a circular, in add mode or edit mode. It is started through the
 * companion's launch or startWithCircular, which put the mode, the post type and an optional
 * Circular into the intent; initData reads them back. In edit mode the base info is prefilled, and
 * the presenter is asked for roles, which come back through showRoleList. The user builds role
 * views inside mLayoutRole and edits the detail HTML in EditRichActivity, which returns through
 * onActivityResult. Tapping post validates the input and calls submitCircular; the presenter's
 * reply in showPostSuccess picks which popup follows.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.di.component.DaggerPostCircularDaggerComponent
import com.lorvoto.txhui.di.module.PostCircularPresenter2
import com.lorvoto.txhui.mvp.contract.CircularPostContract
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.post.PostCircularRole
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.PostCircularPresenter
import com.lorvoto.txhui.mvp.ui.layout.CircularBaseInfoLayuot
import com.lorvoto.txhui.mvp.ui.layout.CircularRoleLayuot
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils

import razerdp.basepopup.BasePopupWindow

/**
 * Implements the circular view contract for the injected presenter and the upload callbacks for
 * CommonPresenter, with all user feedback going through one shared TipDialog and toasts.
 */
class PostCircularActivity : BaseActivity<PostCircularPresenter>(), CircularPostContract.View, CommonPresenter.UploadListener {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.layout_base_info)
    lateinit var mLayoutBaseInfo: CircularBaseInfoLayuot
    @BindView(R.id.layout_role)
    lateinit var mLayoutRole: LinearLayout
    @BindView(R.id.btn_add_role)
    lateinit var mBtnAddRole: QMUIRoundButton
    @BindView(R.id.et_detail)
    lateinit var mETDetail: TextView

    /**
     * HTML text returned by the rich editor; it is set only in onActivityResult, so until the
     * editor returns it stays empty and posting is refused.
     */
    private var detailText = ""
    /**
     * Its size drives the 10-image cap and the total shown in upload progress messages.
     */
    private val imagePaths = mutableListOf<String>()
    /**
     * Cleared and rebuilt from the role views, in view order, on every post tap.
     */
    private val roles = mutableListOf<PostCircularRole>()

    /**
     * Any value other than the add value (1) makes isAddMode false and is handled as edit.
     */
    private var mode = getTypeAdd()
    private var circularType = 0
    private var commonPresenter: CommonPresenter? = null

    private var loadingDialog: TipDialog? = null


    /**
     * Dagger builds the component with a module wrapping this activity as the view, then injects
     * the presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPostCircularDaggerComponent.builder()
                .appComponent(appComponent)
                .module(PostCircularPresenter2(this))
                .build()
                .inject(this)
    }

    /**
     * Returns the layout id for the base class to inflate before the views are bound.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_post_circular
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .titleBar(mTopBar.parent as LinearLayout)
                .keyboardEnable(true)
                .init()
        // The mode falls back to add when the extra is absent. Edit mode dereferences circular
        // without a null check, so it requires intentCircular.
        mode = intent.getIntExtra(AppConstants.intentType, getTypeAdd())
        circularType = intent.getIntExtra(AppConstants.intentPostType, 0)
        val circular = intent.getParcelableExtra<Circular>(AppConstants.intentCircular)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        if (isAddMode()) {
            mTopBar.setTitle("发布通告")
        } else {
            mTopBar.setTitle("编辑通告")
            // The base info and the detail view are filled at once; roles load asynchronously and
            // are added later by showRoleList.
            mLayoutBaseInfo.fillCircular(circular)
            mETDetail.setText(Html.fromHtml(circular.description))
            //角色
            mPresenter?.loadRoleList(circular.id)
        }
        commonPresenter = CommonPresenter(this)

        // A price toggle is pushed to every role view. The cast holds because addRoleView is the
        // only place here that adds children to mLayoutRole.
        mLayoutBaseInfo.setOnPriceChangeListner(object : CircularBaseInfoLayuot.OnPriceChangeListener{
            override fun onPriceChanged(openPrice: Boolean) {
                val childCount = mLayoutRole.childCount
                for (i in 0 until childCount){
                    val roleLayout = mLayoutRole.getChildAt(i) as CircularRoleLayuot
                    roleLayout.setPriceHidden(openPrice)
                }
            }
        })

    }

    /**
     * Each role goes through addRoleView, so the 20-role cap also applies to loaded roles, with
     * one message for each role beyond it.
     */
    override fun showRoleList(data: ListCircularRole) {
        for (role in data.list) {
            addRoleView(role)
        }
    }

    /**
     * Both buttons finish this activity: sure opens identity authentication, cancel opens the
     * detail page of the posted circular.
     */
    private fun showAuthDialog(circular: Circular) {
        ConfirmPopup(this)
                .setCancelTextAndColor("稍后认证", R.color.colorTextTip)
                .setSureTextAndColor("立即认证", R.color.colorText)
                .setContent("请提交身份证实名认证，完成认证将获得更多的报名及推荐哦～")
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                        AuthIDActivity.start(this@PostCircularActivity, AuthIDActivity.personalType)
                        killMyself()
                    }

                    override fun onCancel(popup: BasePopupWindow) {
                        CircularDetailActivity.start(this@PostCircularActivity, circular)
                        killMyself()
                    }
                })
                .showPopupWindow()
    }

    private fun isAddMode(): Boolean {
        return mode == getTypeAdd()
    }

    @OnClick(R.id.btn_post, R.id.et_detail, R.id.iv_add_image, R.id.btn_add_role)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_add_image -> {
                // The picker is limited to the remaining slots: with 3 paths, up to 7 more can be
                // chosen.
                if (imagePaths.size >= 10) {
                    showMessage("最多选择10张图片")
                    return
                }
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isGif(false)
                        .maxSelectNum(10 - imagePaths.size)
                        .compress(true)
                        .forResult(188)
            }
            R.id.et_detail -> {
                // The current HTML is passed in so the editor opens with it; the edited text comes
                // back under editRichRequestCode.
                EditRichActivity.start(this, detailText, AppConstants.editRichRequestCode)
            }
            R.id.btn_add_role -> {
                // A new role is allowed only if the list is empty or the last role view reports
                // valid.
                var canAdd = true
                if (mLayoutRole.childCount > 0) {
                    val lastChild = mLayoutRole.getChildAt(mLayoutRole.childCount - 1) as CircularRoleLayuot
                    if (!lastChild.isValid()) {
                        canAdd = false
                    }
                }
                if (canAdd) {
                    addRoleView(null)
                }
            }
            R.id.btn_post -> {
                // Checks run in order: base info, then each role in view order, then detail text.
                // The first failure stops the post, and each exit after showLoading hides the
                // dialog again. A role failure shows no message from this method.
                if (isBaseInfoValid()) {
                    showLoading("正在处理数据...")
                    roles.clear()
                    for (index in 0 until mLayoutRole.childCount) {
                        val roleLayout = mLayoutRole.getChildAt(index) as CircularRoleLayuot
                        if (!roleLayout.isValid()) {
                            hideLoading()
                            return
                        }
                        roles.add(roleLayout.getInfo())
                    }
                    // Trimming makes a detail text of only whitespace count as empty.
                    if (TextUtils.isEmpty(detailText.trim())) {
                        hideLoading()
                        showMessage("通告详情不能为空")
                        return
                    }
                    submitCircular()
                }
            }
        }
    }

    /**
     * If there is no circular_lord, or its status is unverified, the auth prompt is shown;
     * otherwise a success popup opens the detail page and finishes.
     */
    override fun showPostSuccess(circular: Circular) {
        if (circular.circular_lord != null) {
            if (circular.circular_lord?.status == AppConstants.lordStatusUnverified){
                showAuthDialog(circular)
            }else {
                RegisterPopup(this, "发布通告成功", "可以在我的发布中进行查看噢~", "确定")
                        .setClickListener(View.OnClickListener {
                            CircularDetailActivity.start(this, circular)
                            killMyself()
                        })
                        .showPopupWindow()
            }
        } else {
            showAuthDialog(circular)
        }
    }

    /**
     * The upload callbacks reuse the single loading dialog and only change its message.
     */
    override fun onUploadStart() {
        showLoading("正在上传图片: 0/${imagePaths.size}")
    }

    override fun onComplete(files: List<FileBefore>) {
        // Every image must upload: if 3 files return for 4 paths, an error shows and nothing is
        // submitted. On a match the picker's cache dir is cleared first.
        if (files.size == imagePaths.size) {
            PictureFileUtils.deleteCacheDirFile(this)
            val arr = mutableListOf<String>()
            files.forEach {
                arr.add(it.url)
            }
            submitCircular()
        } else {
            hideLoading()
            showMessage("上传图片错误!")
        }
    }

    override fun onProgress(current: Int, total: Int) {
        showLoading("正在上传图片: $current/$total")
    }

    override fun onFail(message: String?) {
        hideLoading()
        showMessage("上传图片失败:$message")
    }

    /**
     * Sends the current detail, type, base info and roles; the result arrives in showPostSuccess.
     */
    private fun submitCircular() {
        mPresenter?.addCircular(detailText, circularType, mLayoutBaseInfo.getBaseInfo(), roles)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                }
                AppConstants.editRichRequestCode -> {
                    // Null data or a missing extra gives an empty string, which the post check
                    // rejects.
                    detailText = data?.getStringExtra(AppConstants.intentHtml) ?: ""
                    mETDetail.setText(Html.fromHtml(detailText))
                }
            }
        }
    }

    private fun isBaseInfoValid(): Boolean {
        return mLayoutBaseInfo.validateInput()
    }

    private fun addRoleView(role: CircularRole?) {
        // At 20 children the new role is refused with a message.
        if (mLayoutRole.childCount >= 20) {
            showMessage("最多添加20个角色")
            return
        }
        // Inflated with attachToRoot false and then added, so it becomes the last child and its
        // position equals the index childCount - 1.
        val roleView = LayoutInflater.from(this).inflate(R.layout.layout_circular_role, mLayoutRole, false) as CircularRoleLayuot
        mLayoutRole.addView(roleView)
        roleView.setPrice(mLayoutBaseInfo.getPrice())
        roleView.setPosition(mLayoutRole.childCount - 1)
        if (role != null) {
            roleView.bindRole(role)
        }
        roleView.setOnRoleLayoutListener(object : CircularRoleLayuot.RoleLayoutListener {
            // The item is removed in the popup's onCancel callback, which is tied to the button
            // given the delete text; onSure does nothing.
            override fun onDelete(position: Int) {
                ConfirmPopup(this@PostCircularActivity)
                        .setContent("是否删除该角色?")
                        .setCancelText("删除")
                        .setSureText("取消")
                        .setListener(object : ConfirmPopup.ConfirmListener {
                            override fun onSure(popup: BasePopupWindow) {

                            }

                            override fun onCancel(popup: BasePopupWindow) {
                                // After removal the positions are renumbered to match child
                                // indices, because a later onDelete passes its stored position to
                                // removeViewAt. Removing index 1 of 3 moves the old index 2 to 1.
                                mLayoutRole.removeViewAt(position)
                                //重设position
                                for (index in 0 until mLayoutRole.childCount) {
                                    val rlayout = mLayoutRole.getChildAt(index) as CircularRoleLayuot
                                    rlayout.setPosition(index)
                                }
                            }

                        }).showPopupWindow()
            }
        })
    }

    /**
     * No-op; loading is shown only through the overload that takes a message.
     */
    override fun showLoading() {
    }

    /**
     * The dialog is created once and is not cancelable, so it cannot be dismissed while work is in
     * progress; later calls only update its message and show it.
     */
    override fun showLoading(message: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, message)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    companion object {
        private val typeAdd = 1
        private val TYPE_EDIT = 2

        fun getTypeAdd() = typeAdd

        /**
         * Passes a null circular, so it is only suitable for add mode; edit mode dereferences the
         * circular.
         */
        fun launch(cxt: Context, mode: Int, circularType: Int) {
            startWithCircular(cxt, mode, circularType, null)
        }

        /**
         * All three extras are always written, including a null circular.
         */
        fun startWithCircular(cxt: Context, mode: Int, circularType: Int, circular: Circular?) {
            val intent = Intent(cxt, PostCircularActivity::class.java)
            intent.putExtra(AppConstants.intentType, mode)
            intent.putExtra(AppConstants.intentPostType, circularType)
            intent.putExtra(AppConstants.intentCircular, circular)
            cxt.startActivity(intent)
        }
    }
}
