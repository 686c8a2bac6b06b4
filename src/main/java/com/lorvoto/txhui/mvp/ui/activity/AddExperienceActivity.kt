/*
 * Lets a parent record either a text experience for a child, with optional photos, or a batch of
 * classified photos, depending on the intent extras. launch packs those extras, and initData reads
 * them back, chooses the mode through isAddPhotoMode, and sets up the titles, hints and photo
 * grid. Posting either sends the text straight to mPresenter, or first uploads the selected images
 * through CommonPresenter. The upload callbacks drive the loading dialog, and onComplete then
 * calls addPhotos or addExperience with the returned file ids. selectedMedia is the state shared
 * by the picker result, the adapter, the upload and the back-press check.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.jakewharton.rxbinding2.widget.RxTextView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions.checkNotNull
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.di.component.DaggerAddExperienceComponent
import com.lorvoto.txhui.di.module.AddExperienceModule
import com.lorvoto.txhui.mvp.contract.AddExperienceContract
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.presenter.AddExperiencePresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.ChoosePhotoAdapter
import com.lorvoto.txhui.mvp.ui.holder.FullyGridLayoutManager
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils

import java.util.ArrayList

import razerdp.basepopup.BasePopupWindow

class AddExperienceActivity : BaseActivity<AddExperiencePresenter>(), AddExperienceContract.View, CommonPresenter.UploadListener,
    ChoosePhotoAdapter.OnAddPicClickListener {

    companion object {
        /**
         * experienceType and classifyType may be null; a null extra is read back in initData as
         * the -1 default. For example, passing null for classifyType opens experience mode.
         */
        fun launch(cxt: Context, experienceType: Int?, classifyType: Int?, childId: Int, parent: Boolean) {
            val intent = Intent(cxt, AddExperienceActivity::class.java)
            intent.putExtra(AppConstants.intentAddExperience, experienceType)
            intent.putExtra(AppConstants.intentAddChildPhoto, classifyType)
            intent.putExtra(AppConstants.intentChildId, childId)
            intent.putExtra(AppConstants.intentIsParent, parent)
            cxt.startActivity(intent)
        }
    }

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.rcv_photo)
    lateinit var mRcvPhoto: RecyclerView
    @BindView(R.id.et_content)
    lateinit var mETContent: EditText
    @BindView(R.id.btn_post)
    lateinit var mBtnPost: Button
    @BindView(R.id.cb_sync)
    lateinit var mCBSync: CheckBox
    @BindView(R.id.rg_classify)
    lateinit var mRGClassify: RadioGroup
    @BindView(R.id.layout_classify)
    lateinit var mLayoutClassify: LinearLayout
    @BindView(R.id.tv_text_num)
    lateinit var mTVTextNum: TextView

    /**
     * -1 here means experience mode; any other value is a photo classification and switches the
     * screen into photo mode.
     */
    private var classifyType : Int? = null
    private var experienceType: Int = AppConstants.TypeCamera
    /**
     * -1 marks a missing child id; initData closes the screen in that case.
     */
    private var childId: Int = -1
    private var isParent: Boolean = true
    private var photoAdapter: ChoosePhotoAdapter? = null
    private var commonPresenter: CommonPresenter? = null
    /**
     * Replaced wholesale by each picker result, so the adapter must be handed the new list every
     * time.
     */
    private var selectedMedia: MutableList<LocalMedia> = ArrayList()
    private var loadingDialog: TipDialog? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAddExperienceComponent.builder()
            .appComponent(appComponent)
            .addExperienceModule(AddExperienceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_add_experience
    }

    override fun initData(bundle: Bundle?) {
        // The -1 and true defaults act as "absent" markers for the checks below.
        experienceType = intent.getIntExtra(AppConstants.intentAddExperience, -1)
        classifyType = intent.getIntExtra(AppConstants.intentAddChildPhoto, -1)
        childId = intent.getIntExtra(AppConstants.intentChildId, -1)
        isParent = intent.getBooleanExtra(AppConstants.intentIsParent, true)

        // The return skips all view setup, because the screen is closing.
        if (childId == -1) {
            showMessage("获取信息失败!")
            killMyself()
            return
        }
        // Both extras being -1 means neither mode was requested.
        if (experienceType == -1 && classifyType == -1) {
            showMessage("初始化失败！")
            killMyself()
        }
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back)
            .setOnClickListener {
                onBackPressed()
            }
        // Without the post button, a non-parent can still pick photos but cannot submit anything.
        if (!isParent) {
            mBtnPost.visibility = View.GONE
        }
        // Photo mode sends only images, so the text box, classification chooser, sync checkbox and
        // counter are all hidden.
        if (isAddPhotoMode()) {
            when (classifyType) {
                AppConstants.Classify_Art -> mTopBar.setTitle("添加艺术照")
                AppConstants.Classify_Movie -> mTopBar.setTitle("添加剧照")
                AppConstants.Classify_Live -> mTopBar.setTitle("添加生活照")
            }
            mETContent.visibility = View.GONE
            mLayoutClassify.visibility = View.GONE
            mCBSync.visibility = View.GONE
            mTVTextNum.visibility = View.GONE
        } else {
            when (experienceType) {
                AppConstants.TypeCamera -> {
                    mTopBar.setTitle("添加拍摄经历")
                    mETContent.hint = "请描述拍摄时间、名称\n如 2012年5月xx杂志封面。"
                }
                AppConstants.TypePerform -> {
                    mTopBar.setTitle("添加演出经历")
                    mETContent.hint = "请描述参演时间、片名、以及饰演角色\n如 2015年5月电视剧《人小鬼大》饰演小豪。"
                }
                AppConstants.TypeAward -> {
                    mTopBar.setTitle("添加获奖经历")
                    mETContent.hint = "请描述获奖时间、比赛名、以及名次\n如 2010年5月表演大赛获得一等奖。"
                }
            }
        }
        val layoutManager = FullyGridLayoutManager(
            this, 3,
            GridLayoutManager
                .VERTICAL, false
        )
        mRcvPhoto.layoutManager = layoutManager
        photoAdapter = ChoosePhotoAdapter(this, this)
        // The adapter gets the current list instance; onActivityResult must call setMedias again
        // after it replaces selectedMedia.
        photoAdapter?.setMedias(selectedMedia)
        photoAdapter?.setMaxCount(AppConstants.MaxPhotoCount)
        mRcvPhoto.adapter = photoAdapter
        // id is the tapped position in selectedMedia; only images are previewed, and other media
        // types are ignored.
        photoAdapter?.setOnItemClickListener(object : ChoosePhotoAdapter.OnItemClickListener2 {
            override fun onItemClick(id: Int, view: View?) {
                if (selectedMedia.size > 0) {
                    val media = selectedMedia[id]
                    when (PictureMimeType.pictureToVideo(media.pictureType)) {
                        PictureConfig.TYPE_IMAGE -> PictureSelector.create(this@AddExperienceActivity)
                            .externalPicturePreview(id, selectedMedia)
                    }
                }
            }
        })
        // Art is preselected, which matches the fallback in getClassifyType.
        mRGClassify.check(R.id.cb_art_photo)
        // Runs on notifyDataSetChanged, as called from onActivityResult. In experience mode the
        // classification chooser is visible only while at least one photo is selected.
        photoAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (!isAddPhotoMode()) {
                    if (selectedMedia.size > 0) mLayoutClassify.visibility = View.VISIBLE
                    else mLayoutClassify.visibility = View.GONE
                }
            }
        })
        commonPresenter = CommonPresenter(this)

        // Shows the raw length against 200, so 37 characters display as "37/200"; no limit is
        // enforced here.
        RxTextView.textChanges(mETContent).subscribe {
            mTVTextNum.text = mETContent.text.length.toString() + "/200"
        }
    }

    /**
     * Photo mode whenever classifyType holds anything other than the -1 default.
     */
    fun isAddPhotoMode(): Boolean = classifyType != -1

    @OnClick(R.id.btn_post)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_post -> {
                // This untrimmed check runs in both paths; the trimmed check further down applies
                // only when no photos are selected.
                if (!isAddPhotoMode() && mETContent.text.isEmpty()) {
                    showMessage("请填写内容!")
                    return
                }
                if (selectedMedia.size > 0) {
                    // The compressed copy is preferred when the picker made one, since
                    // onAddPicClick requests compression.
                    val uploadPaths = ArrayList<String>()
                    for (media in selectedMedia) {
                        if (media.isCompressed)
                            uploadPaths.add(media.compressPath)
                        else
                            uploadPaths.add(media.path)
                    }
                    commonPresenter?.uploadImages(uploadPaths, this)
                } else {
                    if (isAddPhotoMode()) {
                        showMessage("请选择照片!")
                        return
                    }
                    if (mETContent.text.trim().isEmpty()) {
                        showMessage("请填写内容!")
                        return
                    }
                    // With no photos, both the image ids and the classification are passed as
                    // null; the sync flag is sent as 1 or 0.
                    mPresenter?.addExperience(childId,
                        mETContent.text.toString().trim(), null, experienceType,
                        null, if(mCBSync.isChecked) 1 else 0)
                }
            }
        }
    }

    /**
     * Upload result callback. Each selected file must have a result; for example, 3 selected but 2
     * returned takes the error branch. Ids are collected in the order the list returns them.
     */
    override fun onComplete(list: List<FileBefore>) {
        if (list.size == selectedMedia.size) {
            val ids: MutableList<Int> = ArrayList()
            for (f in list) {
                ids.add(f.file_id)
            }
            if (isAddPhotoMode()) {
                // classifyType is assigned from getIntExtra in initData, so it is never null by
                // this point.
                mPresenter?.addPhotos(childId, ids, classifyType!!)
            } else {
                mPresenter?.addExperience(childId,
                    mETContent.text.toString().trim(), ids, experienceType,
                    getClassifyType(), if(mCBSync.isChecked) 1 else 0)
            }
        } else {
            // The dialog is hidden here because no presenter call follows that would end the
            // loading state.
            hideLoading()
            showMessage("上传图片错误!")
        }
    }

    /**
     * Maps the checked radio button to a classification constant; any unknown or missing selection
     * falls back to Art.
     */
    private fun getClassifyType(): Int {
        return when (mRGClassify.checkedRadioButtonId) {
            R.id.cb_art_photo ->
                AppConstants.Classify_Art
            R.id.cb_movie_photo ->
                AppConstants.Classify_Movie
            R.id.cb_live_photo ->
                AppConstants.Classify_Live
            else -> AppConstants.Classify_Art
        }
    }

    /**
     * Reuses the single dialog from showLoading and only updates its text.
     */
    override fun onProgress(current: Int, total: Int) {
        showLoading("正在上传图片: $current/$total")
    }

    override fun onFail(reason: String?) {
        hideLoading()
        showMessage("上传图片失败:$reason")
    }

    /**
     * Starts the counter at 0 out of the number of selected photos.
     */
    override fun onUploadStart() {
        showLoading("正在上传图片: 0/${selectedMedia.size}")
    }

    /**
     * Passing the current selection preselects it, so reopening the picker edits the existing
     * choice instead of adding to it; the maximum matches the adapter's limit.
     */
    override fun onAddPicClick() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(false)
            .maxSelectNum(AppConstants.MaxPhotoCount) // 最大图片选择数量 int
            .compress(true)// 是否压缩 true or false
            .cropCompressQuality(50)
            .selectionMedia(selectedMedia)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Cancelled results and other request codes leave the selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    selectedMedia =
                            PictureSelector.obtainMultipleResult(data)
                    photoAdapter?.setMedias(selectedMedia)
                    photoAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * One dialog is created lazily and then reused for every message. It cannot be cancelled, so
     * the user cannot dismiss it while an upload is running.
     */
    override fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, text)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    /**
     * The no-argument variant shows nothing; only the text variant displays the dialog.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Clears the picker's cache files, such as compressed copies, and dismisses the dialog so it
     * does not outlive the activity.
     */
    override fun onDestroy() {
        PictureFileUtils.deleteCacheDirFile(this)
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    /**
     * Asks for confirmation only when there is text or at least one selected photo. The cancel
     * side is labelled as exit and closes the screen, while the sure side is labelled as cancel
     * and keeps editing.
     */
    override fun onBackPressed() {
        if (mETContent.text.isEmpty() && selectedMedia.size == 0) {
            killMyself()
        } else {
            ConfirmPopup(this)
                .setCancelTextAndColor("退出", R.color.colorText)
                .setSureTextAndColor("取消", R.color.colorPink)
                .setContent("退出资料将不会保存噢")
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onCancel(popup: BasePopupWindow) {
                        killMyself()
                    }
                    override fun onSure(popup: BasePopupWindow) { }
                })
                .showPopupWindow()
        }
    }
    /**
     * Closes the screen by finishing the activity.
     */
    override fun killMyself() {
        finish()
    }
}
