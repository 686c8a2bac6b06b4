/*
 * Screen for adding a new child profile or editing an existing one, laid out as three ViewFlipper
 * pages: an info form (0), a picture upload page (1) and a tag page (2). A ChildStar passed in the
 * intent switches it to edit mode. Selected pictures are uploaded through CommonPresenter, and
 * each upload callback stores a file id. The tag page collects tags from the recommendation lists,
 * and its commit button sends the form data, the file ids and the tags to AddChildPresenter. In
 * add mode the form is also saved as a JSON draft in preferences and restored the next time the
 * screen opens.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.di.component.DaggerAddChildComponent
import com.lorvoto.txhui.di.module.AddChildPresenter2
import com.lorvoto.txhui.mvp.contract.AddChildContract
import com.lorvoto.txhui.mvp.model.entity.AddChildInfo
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.ChildTag
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.MultipleItemText
import com.lorvoto.txhui.mvp.presenter.AddChildPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.AddTagAdapter
import com.lorvoto.txhui.mvp.ui.layout.AddChildInfoLayout
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageRequest
import com.lorvoto.txhui.utils.perference.IPreference
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import razerdp.basepopup.BasePopupWindow
import java.io.File
import java.util.ArrayList

/**
 * Edit mode holds whenever childStar is non-null. onBackPressed walks the pages backwards instead
 * of always finishing the activity.
 */
class AddChildActivity : BaseActivity<AddChildPresenter>(), AddChildContract.View {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar


    @BindView(R.id.layout_info)
    lateinit var mLayoutInfo: AddChildInfoLayout

    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper

    @BindView(R.id.btn_upload_complete)
    lateinit var mBtnuploadPic: QMUIRoundButton

    @BindView(R.id.rcv_selected_tag)
    lateinit var mRcvSelected: RecyclerView

    @BindView(R.id.tl_recommand_tag)
    lateinit var mTLTag: TagFlowLayout

    @BindView(R.id.tl_recommand_abilities)
    lateinit var mTLAblilities: TagFlowLayout

    @BindView(R.id.btn_commit_tag)
    lateinit var mBtnCommitTag: Button

    @BindView(R.id.iv_header)
    lateinit var mIVHeader: ImageView

    @BindView(R.id.iv_art_pic)
    lateinit var mIVArtPic: ImageView


    /**
     * Form data captured when the info layout commits. In add mode the tag commit passes it with
     * !!, so it must be set before that button is used.
     */
    private var childInfo: AddChildInfo? = null


    /**
     * A value of 0 means no upload has returned an id yet. Add mode refuses to continue while
     * either id is still 0.
     */
    private var avatarFileId: Int = 0
    private var artPicFileId: Int = 0
    // 上传文件时用来区分头像和艺术照
    private var avatarUploadCode = 0
    private var artPicUploadCode = 1

    private var tagAdapter: AddTagAdapter? = null

    private var childStar: ChildStar? = null


    private var commonPresenter: CommonPresenter? = null

    private var loadingDialog: QMUITipDialog? = null

    /**
     * Set from the intentEditTag extra. When true the screen opens on page 2 and back finishes the
     * activity.
     */
    private var startAtUpload: Boolean = false

    /**
     * Builds the Dagger component with a module that wraps this view, then injects this activity's
     * fields, including mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAddChildComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .addChildPresenter2(AddChildPresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_child //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    private var imageLoader: ImageLoader? = null
    /**
     * Works out the mode from the intent extra, wires the form callbacks, fills the form and tag
     * list in edit mode or restores the draft in add mode, then requests the recommended tags.
     */
    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.setTitleBar(this, findViewById<View>(R.id.layout_top_bar))
        childStar = intent.getParcelableExtra(AppConstants.intentChild)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // onCommit moves to the tag page, or commits directly, and onUploadClick moves to the
        // upload page.
        mLayoutInfo.setOnInfoClickListener(object : AddChildInfoLayout.OnInfoClickListener {
            override fun onCommit(childInfo: AddChildInfo) {
                this@AddChildActivity.childInfo = childInfo

                // Only add mode keeps a draft and needs both uploaded images before it moves on.
                // Edit mode can keep the images it already has.
                if (!isEditMode()) {
                    val json = ArmsUtils.obtainAppComponentFromContext(this@AddChildActivity).gson().toJson(this@AddChildActivity.childInfo)
                    PreferenceHelper.getInstance(this@AddChildActivity)
                            .put(AppConstants.addChildInfo, json)

                    if (artPicFileId == 0 || avatarFileId == 0) {
                        showMessage("请先上传图片")
                        return
                    }
                }
                // Edit mode reached through start(), with at least one tag selected, commits at
                // once. Size 1 is treated as no tags, because tags are always inserted before the
                // list's last element.
                if (isCommitStep() && tagItems.size > 1)
                    this@AddChildActivity.onClick(mBtnCommitTag)
                else {
                    mViewFlipper.setInAnimation(this@AddChildActivity, R.anim.slide_in_right)
                    // Jumps straight to page 2 (tags), whichever page is showing.
                    mViewFlipper.displayedChild = 2
                }

            }

            override fun onUploadClick() {
                mViewFlipper.setInAnimation(this@AddChildActivity, R.anim.slide_in_right)
                // showNext from page 0 displays page 1, the upload page.
                mViewFlipper.showNext()
                mTopBar.setTitle("图片上传")
            }

        })

        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
        tagAdapter = AddTagAdapter(this, tagItems)

        // The selected tags are shown in a grid with four columns.
        val manager = GridLayoutManager(this, 4)

        mRcvSelected.layoutManager = manager
        mRcvSelected.adapter = tagAdapter

        mLayoutInfo.init(this)
        if (isEditMode()) {

            mTopBar.setTitle(resources.getString(R.string.edit_child))
            // The !! only runs in edit mode, where isEditMode has already shown that childStar is
            // non-null.
            mLayoutInfo.setChildStar(childStar!!)

            val tags = childStar?.tags!!
            for (tag in tags) {
                // Each existing tag goes in before the last element, so that element stays at the
                // end.
                tagItems.add(tagItems.size - 1, MultipleItemText(MultipleItemText.TYPE_NORMAL, 4, tag))
            }

            tagAdapter?.notifyDataSetChanged()


            // A null avatar or photo URL is replaced by an empty string before it reaches the
            // loader.
            imageLoader?.loadImage(this,
                    ImageRequest.requestBuilder()
                            .load(childStar?.avatar ?: "")
                            .into(mIVHeader).build())

            imageLoader?.loadImage(this,
                    ImageRequest.requestBuilder()
                            .load(childStar?.photo ?: "")
                            .into(mIVArtPic).build())

            // The delete flow asks twice. In both popups the cancel button carries the delete
            // label, so only two onCancel calls in a row reach deleteChild. The onSure handlers
            // are left empty, so choosing the other button just closes the popup.
            mTopBar.addRightImageButton(R.mipmap.ic_delete_black, R.id.delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ConfirmPopup(this@AddChildActivity)
                            .setContent("选择删除萌娃，该萌娃所有相关资料以及会员特权将永久删除，无法恢复，请慎重选择~")
                            .setCancelTextAndColor("确定删除", R.color.colorTextTip)
                            .setSureTextAndColor("再考虑下", R.color.colorText)
                            .setListener(object : ConfirmPopup.ConfirmListener {
                                override fun onSure(popup: BasePopupWindow) {
                                }

                                override fun onCancel(popup: BasePopupWindow) {
                                    ConfirmPopup(this@AddChildActivity)
                                            .setContent("确认要删除本宝宝吗?")
                                            .setSureTextAndColor("取消", R.color.colorText)
                                            .setCancelTextAndColor("删除", R.color.colorTextTip)
                                            .setListener(object : ConfirmPopup.ConfirmListener {
                                                override fun onSure(popup: BasePopupWindow) {
                                                }

                                                override fun onCancel(popup: BasePopupWindow) {
                                                    mPresenter?.deleteChild(childStar?.id)
                                                }
                                            })
                                            .showPopupWindow()
                                }
                            })
                            .showPopupWindow()
                }
            })

        } else {
            mTopBar.setTitle(resources.getString(R.string.my_childer))

            /**
             * 读取缓存的资料.
             */
            val json = PreferenceHelper.getInstance(this)
                    .get(AppConstants.addChildInfo, IPreference.DataType.STRING) as String?
            if (!TextUtils.isEmpty(json)) {
                // The draft was written by onCommit using the app component's Gson, and here it is
                // read back with a new Gson of the same class.
                val info = Gson().fromJson(json, AddChildInfo::class.java)
                mLayoutInfo.setChildInfo(info)
            }
        }

        // The result arrives asynchronously in showRcommends, which fills both flow layouts.
        mPresenter?.loadRecommends(20)


        commonPresenter = CommonPresenter(this)

        startAtUpload = intent.getBooleanExtra(AppConstants.intentEditTag, false)
        if (startAtUpload) {
            // Skips the form and opens the tag page directly, and onBackPressed then finishes the
            // activity from this page.
            mViewFlipper.displayedChild = 2
        }

        if (isCommitStep()) {
            // In the commit step the form's next button is relabelled "done", to match onCommit
            // committing directly.
            mLayoutInfo.setNextBtnText("完成")
        }

    }

    private fun isEditMode() = childStar != null

    /**
     * True only in edit mode opened through start(). startForUpload sets the flag that turns this
     * off.
     */
    private fun isCommitStep() = childStar != null && !startAtUpload


    private var avatarPath = ""
    private var artPicPath = ""
    /**
     * Holds the selected tags, and the code always keeps the last element at the end by inserting
     * before it. The adapter counts this list, so a count of 1 means nothing has been chosen.
     */
    private var tagItems: ArrayList<MultipleItemText> = ArrayList<MultipleItemText>()

    /**
     * Opens the image picker for the avatar (1:1 crop) or the art photo (174:111 crop), starts the
     * uploads, or commits the tags. Picker results come back in onActivityResult under the
     * matching request code.
     */
    @OnClick(R.id.iv_header, R.id.iv_art_pic, R.id.btn_upload_complete, R.id.btn_commit_tag)
    fun onClick(v: View) {

        when (v.id) {
            R.id.iv_header -> {

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .cropCompressQuality(30)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(AppConstants.avatarRequestCode)//结果回调onActivityResult code

            }
            R.id.iv_art_pic -> {

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .cropCompressQuality(50)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .enableCrop(true)
                        .withAspectRatio(174, 111)
                        .forResult(AppConstants.artPicRequestCode)//结果回调onActivityResult code
            }

            R.id.btn_upload_complete -> uploadPictures()

            R.id.btn_commit_tag -> {
                // The adapter is created in initData, so the !! holds once the view is set up.
                val count = tagAdapter?.itemCount!!
                if (count <= 1) {
                    showMessage("请选择标签")
                    return
                }
                if (!isEditMode()) {
                    if (artPicFileId == 0 || avatarFileId == 0) {
                        showMessage("请先上传图片")
                    } else {
                        // New child: uses the childInfo captured by onCommit together with both
                        // uploaded file ids.
                        mPresenter?.addChild(this, childInfo!!, avatarFileId, artPicFileId, tagItems)
                    }
                } else {
                    // Edit mode reads the form again at commit time. A file id that was never
                    // uploaded is passed as 0.
                    childInfo = mLayoutInfo.getChildInfo()
                    mPresenter?.updateChild(childStar?.id!!, childInfo!!, avatarFileId, artPicFileId, tagItems)
                }
            }
        }

    }

    /**
     * Lets the presenter switch the commit button on and off.
     */
    override fun enableBtn(enabled: Boolean) {
        mBtnCommitTag.isEnabled = enabled
    }

    /**
     * 正在上传的图片数.
     */
    private var pendingUploads = 1

    /**
     * Sets pendingUploads to the number of files about to be uploaded, then starts them. Add mode
     * needs both pictures. Edit mode accepts one or both: with only one chosen, one upload is
     * started and the method returns early.
     */
    private fun uploadPictures() {
        if (!isEditMode()) {
            if (TextUtils.isEmpty(artPicPath)) {
                showMessage("请选择艺术照")
                return
            }
            if (TextUtils.isEmpty(avatarPath)) {
                showMessage("请选择头像")
                return
            }
            showLoading("正在上传照片")
        } else {
            if (TextUtils.isEmpty(artPicPath) && TextUtils.isEmpty(avatarPath)) {
                showMessage("请选择头像或者艺术照!")
                return
            } else if (TextUtils.isEmpty(artPicPath) || TextUtils.isEmpty(avatarPath)) {
                //一张还没有传过
                if (!TextUtils.isEmpty(artPicPath)) {
                    showLoading("正在上传艺术照")
                    pendingUploads = 1
                    commonPresenter?.uploadFile(File(artPicPath), artPicUploadCode)
                } else {
                    showLoading("正在上传头像")
                    pendingUploads = 1
                    commonPresenter?.uploadFile(File(avatarPath), avatarUploadCode)
                }
                return
            }
            showLoading("正在上传照片")
        }
        // Both paths are set in this case, so two callbacks are expected before the page is
        // closed.
        pendingUploads = 2
        commonPresenter?.uploadFile(File(artPicPath), artPicUploadCode)
        commonPresenter?.uploadFile(File(avatarPath), avatarUploadCode)
    }

    /**
     * The request code picks which picture the error message names. Loading is dismissed so the
     * user can try again.
     */
    override fun showUploadFileFail(requestCode: Int, message: String?) {
        hideLoading()
        if (requestCode == artPicUploadCode) {
            showMessage("上传艺术照错误!")
        } else {
            showMessage("上传头像错误!")
        }
    }

    /**
     * Each success decrements the counter and stores the returned id under the matching code.
     * Example: with two uploads the counter goes 2 → 1, and only at 0 does the page finish.
     */
    override fun showUploadFile(before: FileBefore?, requestCode: Int) {
        pendingUploads--
        if (requestCode == avatarUploadCode) {
            avatarFileId = before!!.file_id
        } else {
            artPicFileId = before!!.file_id
        }
        if (pendingUploads == 0) {
            hideLoading()
            // Called from page 1, this returns to page 0. The cropped and compressed cache files
            // are then deleted and the paths cleared, so the same files are not uploaded again.
            onBackPressed()
            showMessage("上传照片完毕!")
            PictureFileUtils.deleteCacheDirFile(this);
            avatarPath = ""
            artPicPath = ""
        }
    }

    /**
     * Builds one flow layout for recommended tags and one for abilities, each item a TextView
     * showing the tag name. A tap on either list adds that tag to tagItems.
     */
    override fun showRcommends(tags: List<ChildTag>, abilities: List<ChildTag>) {


        mTLTag.adapter = object : TagAdapter<ChildTag>(tags) {
            override fun getView(parent: FlowLayout?, position: Int, t: ChildTag?): View {
                var tv = LayoutInflater.from(this@AddChildActivity)
                        .inflate(R.layout.layout_normal_view, mTLTag, false) as TextView
                tv.text = t?.name
                return tv
            }
        }

        mTLAblilities.adapter = object : TagAdapter<ChildTag>(abilities) {
            override fun getView(parent: FlowLayout?, position: Int, t: ChildTag?): View {
                var tv = LayoutInflater.from(this@AddChildActivity)
                        .inflate(R.layout.layout_normal_view, mTLTag, false) as TextView
                tv.text = t?.name
                return tv
            }

        }

        mTLTag.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // A size of 6 means five tags plus the trailing element, so a sixth tag is
                // refused.
                if (tagItems.size >= 6) {
                    showMessage(getString(R.string.max_tag_tip))
                } else {

                    val text = MultipleItemText(MultipleItemText.TYPE_NORMAL, 4, tags[position].name)
                    // The duplicate check relies on MultipleItemText equality. The new item is
                    // built with the same type and column values as existing ones, so only the
                    // name differs.
                    if (tagItems.contains(text)) {
                        showMessage("该标签已经选择过啦")
                    } else {
                        tagItems.add(tagItems.size - 1, text)
                        // The new tag sits at the old size minus one, which is the new size minus
                        // two. The position passed to the adapter is the element just after it.
                        tagAdapter?.notifyItemInserted(tagItems.size - 1)
                    }
                }
                return true
            }
        })

        mTLAblilities.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                if (tagItems.size >= 6) {
                    showMessage(getString(R.string.max_tag_tip))
                } else {
                    val text = MultipleItemText(MultipleItemText.TYPE_NORMAL, 4, abilities[position].name)
                    if (tagItems.contains(text)) {
                        showMessage("该标签已经选择过啦")
                    } else {
                        tagItems.add(tagItems.size - 1, text)
                        tagAdapter?.notifyItemInserted(tagItems.size - 1)
                    }
                }
                return true
            }
        })

    }

    private var selectedPics: List<LocalMedia> = ArrayList<LocalMedia>()

    /**
     * Only successful picks that return data are handled. With single selection only the first
     * result is used: its compressed path if it was compressed, otherwise its original path. It is
     * then previewed in the matching ImageView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == AppConstants.artPicRequestCode) {
                // 图片选择结果回调
                selectedPics = PictureSelector.obtainMultipleResult(data)
                if (selectedPics.size > 0) {
                    if (selectedPics[0].isCompressed)
                        artPicPath = selectedPics[0].compressPath
                    else
                        artPicPath = selectedPics[0].path

                    imageLoader?.loadImage(this,
                            ImageRequest.requestBuilder()
                                    .into(mIVArtPic)
                                    .load(artPicPath).build())

                } else {
                    showMessage("选择图片失败!")
                }

            } else if (requestCode == AppConstants.avatarRequestCode) {

                selectedPics = PictureSelector.obtainMultipleResult(data)
                if (selectedPics.size > 0) {
                    if (selectedPics[0].isCompressed)
                        avatarPath = selectedPics[0].compressPath
                    else
                        avatarPath = selectedPics[0].path

                    imageLoader?.loadImage(this,
                            ImageRequest.requestBuilder()
                                    .into(mIVHeader)
                                    .load(avatarPath).build())
                } else {
                    showMessage("选择图片失败!")
                }
            }
        }

    }

    /**
     * Any loading dialog already showing is dismissed before a new one is built, so at most one is
     * on screen. The dialog cannot be cancelled by the user and closes only through hideLoading or
     * onDestroy.
     */
    override fun showLoading(text: String) {
        if (loadingDialog != null && loadingDialog!!.isShowing)
            loadingDialog?.dismiss()
        loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(text)
                .create()
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    /**
     * The no-argument variant does nothing; this screen uses only the version that shows text.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    /**
     * Dismissing the dialog here stops it from outliving the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null && loadingDialog!!.isShowing)
            loadingDialog?.dismiss()
    }

    override fun killMyself() {
        finish()
    }

    /**
     * Page 1 returns to page 0. Page 2 finishes the activity when opened through startForUpload,
     * and otherwise returns to page 0. On page 0, edit mode asks for confirmation before
     * finishing, and add mode falls through to the default behaviour.
     */
    override fun onBackPressed() {

        if (mViewFlipper.currentView == mViewFlipper.getChildAt(1)) {
            mViewFlipper.setInAnimation(this, R.anim.slide_in_left)
            mViewFlipper.showPrevious()

            if (childStar != null) {
                mTopBar.setTitle(resources.getString(R.string.edit_child))
            } else {
                mTopBar.setTitle(resources.getString(R.string.my_childer))
            }

        } else if (mViewFlipper.currentView == mViewFlipper.getChildAt(2)) {
            if (intent.getBooleanExtra(AppConstants.intentEditTag, false)) {
                killMyself()
            } else {
                mViewFlipper.setInAnimation(this, R.anim.slide_in_left)
                mViewFlipper.displayedChild = 0
                if (isEditMode()) {
                    mTopBar.setTitle(resources.getString(R.string.edit_child))
                } else {
                    mTopBar.setTitle(resources.getString(R.string.my_childer))
                }
            }
        } else if (isEditMode()) {
            // Here the cancel slot carries the exit label, so onCancel is the button that finishes
            // the activity.
            ConfirmPopup(this)
                    .setSureTextAndColor("取消", R.color.colorPink)
                    .setCancelTextAndColor("退出", R.color.colorText)
                    .setContent("确定退出当前的编辑页?")
                    .setListener(object : ConfirmPopup.ConfirmListener {
                        override fun onSure(popup: BasePopupWindow) {
                        }

                        override fun onCancel(popup: BasePopupWindow) {
                            killMyself()
                        }
                    }).showPopupWindow()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * A null star opens the screen in add mode, and a non-null one opens it in edit mode on
         * the form page.
         */
        fun start(cxt: Context, star: ChildStar?, jump: Boolean) {
            val intent = Intent(cxt, AddChildActivity::class.java)
            intent.putExtra(AppConstants.intentChild, star)
            intent.putExtra(AppConstants.intentJump, jump)
            cxt.startActivity(intent)
        }

        /**
         * Sets intentEditTag so the activity opens on the tag page and finishes on back.
         */
        fun startForUpload(cxt: Context, star: ChildStar?) {
            val intent = Intent(cxt, AddChildActivity::class.java)
            intent.putExtra(AppConstants.intentChild, star)
            intent.putExtra(AppConstants.intentEditTag, true)
            cxt.startActivity(intent)

        }
    }

}
