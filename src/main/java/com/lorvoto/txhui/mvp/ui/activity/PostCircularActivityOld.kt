/*
 * Runs a screen for composing or editing a notice: a base-info form, a rich-text detail editor
 * with inline images, and a list of up to 20 role sub-forms. Posting first checks the base info
 * and every role. It then turns the editor into a JSON list of text and image entries. When images
 * exist, they are uploaded through CommonPresenter first, and onComplete rebuilds the JSON with
 * the returned URLs before submitting through the presenter. Each buildContent call rewrites
 * imagePaths, roles is refilled on each post, and showPostSuccess then routes to ID authentication
 * or the detail screen.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.contract.CircularPostContract
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.CircularsLord
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.NoticeDetail
import com.lorvoto.txhui.mvp.model.entity.post.PostCircularRole
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.PostCircularPresenter
import com.lorvoto.txhui.mvp.ui.layout.CircularBaseInfoLayuot
import com.lorvoto.txhui.mvp.ui.layout.CircularRoleLayuot
import com.lorvoto.txhui.mvp.ui.widget.RichTextEditor.RichTextEditor
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import razerdp.basepopup.c

/**
 * Acts as the contract's view and as the upload listener; CommonPresenter drives the
 * onUploadStart, onProgress, onComplete and onFail callbacks below.
 */
class PostCircularActivityOld : BaseActivity<PostCircularPresenter>(), CircularPostContract.View, CommonPresenter.UploadListener {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.et_detail)
    lateinit var mETDetail: RichTextEditor

    @BindView(R.id.layout_role)
    lateinit var mLayoutRole: LinearLayout

    @BindView(R.id.btn_add_role)
    lateinit var mBtnAddRole: QMUIRoundButton

    @BindView(R.id.layout_base_info)
    lateinit var mLayoutBaseInfo: CircularBaseInfoLayuot

    /**
     * Created in initData; used only for the image upload during posting.
     */
    private var commonPresenter: CommonPresenter? = null
    /**
     * Compared only against typeAdd, so any other value puts the screen in edit mode.
     */
    private var type = typeAdd
    /**
     * Read from the launching intent and passed unchanged to addCircular.
     */
    private var extraId = 0
    private var loadingDialog: TipDialog? = null
    /**
     * Holds one entry per editor image, in editor order; buildContent clears and refills it on
     * every call.
     */
    private val imagePaths: MutableList<String> = ArrayList()
    /**
     * Set on post, then replaced with a version holding uploaded URLs once the upload completes.
     */
    private var contentJson = ""

    /**
     * Refilled from the role layouts, in view order, on each post attempt.
     */
    private val roles: MutableList<PostCircularRole> = ArrayList()

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_post_circular
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mTopBar.parent as LinearLayout).keyboardEnable(true).init()

        // Without the extra the screen defaults to add mode.
        type = intent.getIntExtra(AppConstants.intentType, typeAdd)
        extraId = intent.getIntExtra(AppConstants.intentPostType, 0)
        // Only edit mode reads this value, and its fields are accessed directly there.
        val circular = intent.getParcelableExtra<Circular>(AppConstants.intentCircular)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        if (isAddMode()) {
            mTopBar.setTitle("发布通告")
        } else {
            mTopBar.setTitle("编辑通告")
            // Edit mode pre-fills the form and editor; roles arrive later through showRoleList
            // after loadRoleList returns.
            mLayoutBaseInfo.fillCircular(circular)
            mETDetail.setContent(this, circular.description)
            presenter?.loadRoleList(circular.id)
        }

        commonPresenter = CommonPresenter(this)

        // Hiding or showing the price is pushed to every role already present; roles added later
        // take the price through setPrice in addRoleView.
        mLayoutBaseInfo.setOnPriceChangeListner(object : CircularBaseInfoLayuot.OnPriceChangeListener{
            override fun onPriceChanged(priceHidden: Boolean) {
                for (i in 0..mLayoutRole.childCount - 1) {
                    (mLayoutRole.getChildAt(i) as CircularRoleLayuot).setPriceHidden(priceHidden)
                }
            }
        })
        mETDetail.setFirstHint("请输入通告的详细内容或注意事项")
    }

    override fun showRoleList(data: ListCircularRole) {
        // Each role goes through addRoleView, so the 20-role cap and delete handling also apply to
        // loaded roles.
        data.list.forEach { addRoleView(it) }
    }

    /**
     * Both buttons close this screen; one opens ID authentication, the other opens the detail of
     * the posted notice.
     */
    private fun showAuthDialog(circular: Circular) {
        ConfirmPopup(this)
                .setCancelTextAndColor("稍后认证", R.color.colorTextTip)
                .setSureTextAndColor("立即认证", R.color.colorText)
                .setContent("请提交身份证实名认证，完成认证将获得更多的报名及推荐哦～")
                .setListener(object : ConfirmPopup.ConfirmListener{
                    override fun onSure(popup: c) {
                        AuthIDActivity.start(this@PostCircularActivityOld, AuthIDActivity.identityType)
                        killMyself()
                    }

                    override fun onCancel(popup: c) {
                        CircularDetailActivity.start(this@PostCircularActivityOld, circular)
                        killMyself()
                    }
                }).showPopupWindow()

    }

    private fun isAddMode(): Boolean {
        return type == typeAdd
    }

    @OnClick(R.id.iv_add_image, R.id.btn_post, R.id.btn_add_role)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_add_image -> {
                // Called for its side effect of recounting imagePaths from the editor's current
                // contents, so deleted images free their slots; with 3 images left, up to 7 more
                // can be picked.
                buildContent(null)
                if (imagePaths.size >= 10) {
                    showMessage("最多选择10张图片")
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .isGif(false)
                            .maxSelectNum(10 - imagePaths.size)
                            .compress(true)
                            .forResult(188)
                }
            }
            R.id.btn_add_role -> {
                // A new role is added only when the last one is valid; with no roles the first one
                // is always allowed, subject to the cap.
                if (mLayoutRole.childCount > 0) {
                    if (!(mLayoutRole.getChildAt(mLayoutRole.childCount - 1) as CircularRoleLayuot).isValid()) {
                        return
                    }
                }
                addRoleView(null)
            }
            R.id.btn_post -> {
                if (validateBaseInfo()) {
                    showLoading("正在处理数据...")
                    // Cleared so repeated post attempts do not stack duplicate roles.
                    roles.clear()
                    for (i in 0..mLayoutRole.childCount - 1) {
                        val roleLayout = mLayoutRole.getChildAt(i) as CircularRoleLayuot
                        // Stops at the first invalid role and leaves roles partly filled; the next
                        // attempt clears it again.
                        if (!roleLayout.isValid()) {
                            hideLoading()
                            return
                        }
                        roles.add(roleLayout.getInfo())
                    }

                    contentJson = buildContent(null)
                    if (TextUtils.isEmpty(contentJson)) {
                        hideLoading()
                        showMessage("通告详情不能为空")
                    } else {
                        // imagePaths here lists every editor image, including ones that already
                        // start with http, and all of them are sent to the upload.
                        if (imagePaths.size > 0) {
                            commonPresenter?.uploadImages(imagePaths, this)
                        } else {
                            submitCircular()
                        }
                    }
                }
            }
        }
    }

    /**
     * The auth prompt replaces the success popup when there is no circular_lord, or when its
     * status equals lordStatusUnverified. Every other status gets the success popup.
     */
    override fun showPostSuccess(data: Circular) {
        if (data.circular_lord != null) {
            val lord: CircularsLord? = data.circular_lord
            if (lord != null && lord.status == AppConstants.lordStatusUnverified) {
                showAuthDialog(data)
                return
            }
        }else {
            showAuthDialog(data)
            return
        }
        RegisterPopup(this, "发布通告成功", "可以在我的发布中进行查看噢~", "确定").setClickListener(View.OnClickListener {
            CircularDetailActivity.start(this, data)
            killMyself()
        }).showPopupWindow()
    }

    override fun onUploadStart() {
        showLoading("正在上传图片: 0/" + imagePaths.size)
    }

    override fun onComplete(list: List<FileBefore>) {
        // The upload must return one result per path sent; the results are then matched to editor
        // images by position.
        if (list.size == imagePaths.size) {
            // The picker's cache files are removed only after a full upload.
            PictureFileUtils.deleteCacheDirFile(this)
            //更新缓存路径
            val paths: MutableList<String> = ArrayList()
            list.forEach { paths.add(it.url) }
            contentJson = buildContent(paths)
            submitCircular()
        } else {
            hideLoading()
            showMessage("上传图片错误!")
        }
    }

    override fun onProgress(current: Int, total: Int) {
        // Reuses the same loading dialog and just updates its message.
        showLoading("正在上传图片: $current/$total")
    }

    override fun onFail(reason: String?) {
        hideLoading()
        showMessage("上传图片失败:$reason")
    }

    private fun submitCircular() {
        presenter?.addCircular(contentJson, extraId, mLayoutBaseInfo.getBaseInfo(), roles)
    }

    /**
     * Returns "" when the editor has no text and no image items, which the post handler reports as
     * empty details. An item with text is stored as text even if it also has an image; a null
     * entry in imagePathList falls back to the local path.
     */
    private fun buildContent(imagePathList: List<String?>?): String {
        imagePaths.clear()
        var mHtmlContent = ""
        val editList = mETDetail.dataList
        val detailList: MutableList<NoticeDetail> = ArrayList()
        var index = 0
        for (i in editList.indices) {
            val data = editList[i]
            if (!TextUtils.isEmpty(data.text)) {
                detailList.add(NoticeDetail("text", data.text))
            } else if (data.imagePath != null) {
                var path = data.imagePath
                if (path!!.indexOf("http") == 0) {
                    imagePaths.add(path)
                } else {
                    imagePaths.add(if (imagePathList != null && imagePathList?.get(index) != null) imagePathList.get(index)!! else path)
                }
                detailList.add(NoticeDetail("image", imagePaths[index]))
                index++
            }
        }
        if (detailList.size > 0) {
            // Uses the app component's Gson instance to write the list as JSON.
            mHtmlContent = ArmsUtils.obtainAppComponentFromContext(this).gson().toJson(detailList)
        }
        return mHtmlContent
    }

    private fun validateBaseInfo(): Boolean {
        return mLayoutBaseInfo.validateInput()
    }

    private fun addRoleView(role: CircularRole?) {
        // The cap counts existing child views, including roles loaded in edit mode.
        if (mLayoutRole.childCount >= 20) {
            showMessage("最多添加20个角色")
            return
        }

        // Inflated without attaching, then added explicitly so the view sits at the end of the
        // list.
        val roleLayout = LayoutInflater.from(this).inflate(R.layout.layout_circular_role, mLayoutRole, false) as CircularRoleLayuot
        mLayoutRole.addView(roleLayout)

        roleLayout.setPrice(mLayoutBaseInfo.getPrice())
        // The position equals the child index and is what onDelete receives.
        roleLayout.setPosition(mLayoutRole.childCount - 1)

        if (role != null) {
            roleLayout.bindRole(role!!)
        }

        roleLayout.setOnRoleLayoutListener(object : CircularRoleLayuot.RoleLayoutListener {
            override fun onDelete(index: Int) {
                // The button labels are swapped: the cancel button reads delete, so removal
                // happens in onCancel and onSure does nothing.
                ConfirmPopup(this@PostCircularActivityOld).setContent("是否删除该角色?").setCancelText("删除").setSureText("取消")
                        .setListener(object : ConfirmPopup.ConfirmListener {
                            override fun onSure(popup: c) {}
                            override fun onCancel(popup: c) {
                                // After removal every later role shifts down one index, so
                                // positions are reassigned to match child indices again.
                                mLayoutRole.removeViewAt(index)

                                //顺延之后的角色索引
                                for (i in 0..mLayoutRole.childCount - 1) {
                                    (mLayoutRole.getChildAt(i) as CircularRoleLayuot).setPosition(i)
                                }
                            }
                        }).showPopupWindow()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Each picked image is inserted into the editor, using the compressed path when
                // the picker produced one.
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                   for(media in selectList) {
                       // 图片的path，这里优先选择压缩图>原图
                       val path: String?
                       if (media.isCompressed) {
                           path = media.compressPath
                       } else {
                           path = media.path
                       }
                       mETDetail.insertImage(path)
                   }
                }
            }
        }
    }

    /**
     * The no-argument variant shows nothing; only the message variant displays the dialog.
     */
    override fun showLoading() {}

    /**
     * One dialog is created lazily, cannot be cancelled by the user, and is reused for every later
     * message.
     */
    override fun showLoading(message: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, message)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        loadingDialog!!.setMessage(message)
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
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
        /**
         * Default mode when the intent gives none; type is compared against it to pick add or
         * edit.
         */
        var typeAdd = 1
        var TYPE_EDIT = 2
    }
}
