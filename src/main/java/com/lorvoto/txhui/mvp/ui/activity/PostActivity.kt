/*
 * Screen for creating or editing an activity post, built from a base-info page and a fee page held
 * in a ViewFlipper, plus a cover poster picked through PictureSelector. Posting runs in a fixed
 * order: onPostClick validates the input, then uploads the cover through CommonPresenter.
 * showUploadFile stores the returned file id and calls submitActivity, which sends the JSON from
 * buildActivityBean to ActivityApi.addActivity. The fields coverPath, coverFileId, activityFees
 * and typeId are shared by buildActivityBean, preview and draft saving. In create mode, a draft
 * JSON passed in the intent prefills the form, and backing out offers to save a draft to
 * preferences.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityBean
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityFees
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityTempBean
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.layout.ActivityMoneyLayout
import com.lorvoto.txhui.mvp.ui.layout.PostActivityLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader
import com.lorvoto.txhui.utils.perference.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import timber.log.Timber

/**
 * description: 发布活动界面
 */
class PostActivity : BaseActivity<EmptyP>(), CommonPresenter.UploadListener, PostActivityLayout.OnPostActionListener {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper
    /**
     * Used as the cover view: tapping it opens the image-source sheet, and the picked cover is
     * loaded into it.
     */
    @BindView(R.id.iv_back)
    lateinit var mIVBack: ImageView
    @BindView(R.id.layout_base_info)
    lateinit var mLayoutBaseInfo: PostActivityLayout
    @BindView(R.id.layout_money_parent)
    lateinit var mLayoutMoney: ActivityMoneyLayout

    /**
     * Local path of the chosen cover; empty means none is chosen, which blocks both posting and
     * preview.
     */
    private var coverPath: String = ""
    /**
     * Stays -1 until a cover upload returns a file id, so a preview built before any upload
     * carries -1.
     */
    private var coverFileId = -1
    /**
     * Replaced in initData by the intent value, which defaults to TYPE_ADD; compared with TYPE_ADD
     * to pick create or edit mode.
     */
    private var postType = PostCircularActivity.getTypeAdd()
    private var commonPresenter: CommonPresenter? = null
    private var activityService: ActivityApi? = null
    /**
     * Refreshed only when the charge box is checked at post or preview time; otherwise it keeps
     * its last value, initially empty.
     */
    private var activityFees: List<PostActivityFees> = ArrayList()
    /**
     * Created lazily by showLoading(tip) and reused for every later loading message.
     */
    private var loadingDialog: TipDialog? = null
    /**
     * Taken from the intent; a draft's type_id overrides it in create mode.
     */
    private var typeId = 0

    override fun setupActivityComponent(appComponent: com.jess.arms.di.component.AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_post_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mTopBar.parent as LinearLayout).keyboardEnable(true).init()
        postType = intent.getIntExtra(AppConstants.intentType, TYPE_ADD)
        typeId = intent.getIntExtra(AppConstants.intentPostType, 0)

        // The check runs 200 ms later through the flipper's message queue, after the view is
        // attached.
        this.mViewFlipper.postDelayed({
            val user = TPApplication.instance.user
            // The prompt appears when there is no user, no circulars_lord role, or that role's
            // status equals lordStatusUnverified.
            if (user?.roles?.circulars_lord == null || TPApplication.instance.user?.roles?.circulars_lord?.status == AppConstants.lordStatusUnverified) {
                showRealNameDialog()
            }
        }, 200)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        // Only create mode reads a draft; edit mode just changes the title.
        if (isCreateMode()) {
            mTopBar.setTitle("发布活动")
            val temp = intent.getStringExtra(AppConstants.intentTemp)
            // A missing or empty draft string skips prefilling.
            if (!TextUtils.isEmpty(temp)) {
                try {
                    val bean = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).gson().fromJson(temp, PostActivityTempBean::class.java)
                    typeId = bean.postBean.type_id
                    // The cover is restored only if the file still exists on disk; otherwise
                    // coverPath stays empty and a new poster must be picked.
                    if (File(bean.cover).exists()) {
                        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this,
                                ImageLoader.builder().url(bean.cover).imageView(mIVBack).build())
                        coverPath = bean.cover
                    }
                    mLayoutBaseInfo.fillPostData(bean.postBean)
                    mLayoutMoney.setInfo(bean.postBean.activity_fees)

                } catch (e: Exception) {
                    showMessage("获取信息失败")
                    killMyself()
                    Timber.d("获取活动草稿失败：${e.message}")
                }
            }
        } else mTopBar.setTitle("编辑活动")

        mLayoutBaseInfo.setOnChargeClickListener(this)
        // The presenter is given this screen as its UploadListener, so upload results come back
        // through showUploadFile, showUploadFileFail and the progress callbacks below.
        commonPresenter = CommonPresenter(this)
        activityService = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ActivityApi::class.java)
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder(this)
                        .addItem("从相册选择")
                        .addItem("从海报模版选择")
                        .addItem("取消")
                        .setOnSheetItemClickListener(com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, which, text ->
                            dialog.dismiss()
                            // Only index 0, the gallery, starts anything; the other items just
                            // dismiss the sheet.
                            when (which) {
                                // One still image, cropped to a 380:190 ratio and compressed at
                                // quality 90; the result arrives in onActivityResult under
                                // requestPick.
                                0 -> PictureSelector.create(this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .isGif(false)
                                        .maxSelectNum(1)
                                        .compress(true)
                                        .cropCompressQuality(90)
                                        .enableCrop(true)
                                        .withAspectRatio(380, 190)
                                        .forResult(requestPick)
                            }
                        })
                        .build()
                        .show()
            }
        }
    }

    /**
     * The fee page is the flipper's next child; onBackPressed moves back to child 0.
     */
    override fun onChargeClick() {
        this.mViewFlipper.setInAnimation(this, R.anim.slide_in_right)
        this.mViewFlipper.showNext()
        this.mTopBar.setTitle("费用设置")
    }

    /**
     * Checks run in order: base fields, cover, fees when charging, detail HTML. The first failure
     * returns, so nothing is uploaded.
     */
    override fun onPostClick() {
        if (!mLayoutBaseInfo.checkInput())
            return

        if (coverPath.isEmpty()) {
            showMessage("请选择海报")
            return
        }

        if (mLayoutBaseInfo.cbCharge.isChecked) {
            activityFees = mLayoutMoney.getInfo()
            // An empty fee list stops posting here without a message of its own.
            if (activityFees.isEmpty())
                return
        }

        if (mLayoutBaseInfo.mDetailHtml.isEmpty()) {
            showMessage("活动详情不能为空")
            return
        }

        // The dialog stays open across both steps; submitActivity's doFinally or an upload failure
        // closes it.
        showLoading("正在上传海报...")
        commonPresenter?.uploadFile(File(coverPath), 0)
    }

    /**
     * Runs the same checks as onPostClick but uploads nothing, so the preview bean holds whatever
     * coverFileId currently is.
     */
    override fun onPreviewClick() {
        if (!mLayoutBaseInfo.checkInput()) return

        if (coverPath.isEmpty()) {
            showMessage("请选择海报")
            return
        }

        if (mLayoutBaseInfo.cbCharge.isChecked) {
            activityFees = mLayoutMoney.getInfo()
            if (activityFees.isEmpty()) return
        }

        if (mLayoutBaseInfo.mDetailHtml.isEmpty()) {
            showMessage("活动详情不能为空")
            return
        }

        ActivityDetailActivity.startPreview(this, buildActivityBean())
    }

    override fun showUploadFile(fileBefore: FileBefore?, type: Int) {
        // The file id must be stored before submitActivity, because buildActivityBean copies it
        // into the cover field.
        coverFileId = fileBefore?.file_id!!
        submitActivity()
    }

    override fun showUploadFileFail(type: Int, msg: String?) {
        showMessage("上传海报失败: $msg")
        hideLoading()
    }

    override fun onUploadStart() {
        showLoading("正在上传详情图片: 0/" + mLayoutBaseInfo.mPhotoList.size)
    }

    override fun onComplete(fileBefores: List<FileBefore>) {
        // The result count must match the photo count; for example, 3 photos with 2 results aborts
        // with an error.
        if (fileBefores.size != mLayoutBaseInfo.mPhotoList.size) {
            hideLoading()
            showMessage("上传图片错误,请重试")
            return
        }

        // Clears PictureSelector's cache directory only after a complete upload.
        PictureFileUtils.deleteCacheDirFile(this@PostActivity)

        val pics = ArrayList<String>()
        fileBefores.forEach { pics.add(it.url) }
        submitActivity()
    }

    override fun onProgress(index: Int, total: Int) {
        showLoading("正在上传详情图片: $index/$total")
    }

    override fun onFail(msg: String?) {
        hideLoading()
        showMessage("上传图片失败:$msg")
    }

    private fun submitActivity() {
        // HTML over 11000 characters is refused; the loading dialog opened for the upload is
        // closed first.
        if (mLayoutBaseInfo.mDetailHtml.length > 11000) {
            hideLoading()
            showMessage("详情文本超出长度")
            return
        }

        val postBean = buildActivityBean()
        val jsonString = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).gson().toJson(postBean)
        // The bean is sent as a UTF-8 JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)

        // The request runs on the IO scheduler, and results are handled on the main thread.
        // doOnSubscribe reuses the same dialog with a new message, and doFinally closes it on
        // success or error.
        activityService?.addActivity(body)?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe { showLoading("正在发布活动...") }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doFinally { hideLoading() }
                ?.subscribe(Consumer { json ->
                    showMessage(json.msg)
                    // On success it opens the new activity's detail, clears any saved draft and
                    // closes this screen. On failure the screen stays open after the server
                    // message is shown.
                    if (json.isSuccess) {
                        ActivityDetailActivity.start(this, json.data)
                        PreferenceHelper.obtain(this).remove(AppConstants.activityTemp)
                        killMyself()
                    } else Timber.d("发布活动失败:${json.msg}")
                }, Consumer { t ->
                    showMessage("发布失败:" + t.message)
                    Timber.d("发布活动失败:${t.message}")
                })
    }

    /**
     * Merges the layout's base fields with this screen's state; preview, submit and draft saving
     * all build their bean here.
     */
    private fun buildActivityBean(): PostActivityBean {
        val postBean = mLayoutBaseInfo.getPostBaseInfo()
        postBean.description = mLayoutBaseInfo.mDetailHtml
        postBean.type_id = typeId
        postBean.cover = coverFileId
        postBean.activity_fees = activityFees
        postBean.coverPath = coverPath
        return postBean
    }

    private fun isCreateMode(): Boolean {
        return postType == TYPE_ADD
    }

    /**
     * The popup has back press disabled. Confirming starts identity auth for a result; cancelling
     * closes the screen, so no one can post without going through auth.
     */
    private fun showRealNameDialog() {
        ConfirmPopup(this)
                .setBackPressEnable(false)
                .setClickEnabled(false)
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("去实名", R.color.colorText)
                .setContent("认证后才能发布活动，您还未实名哦～")
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: razerdp.basepopup.BasePopupWindow) {
                        // When auth returns RESULT_OK under authRequestCode, onActivityResult
                        // closes this screen.
                        AuthIDActivity.startForResult(this@PostActivity, AuthIDActivity.personalType, AppConstants.authRequestCode)
                    }

                    override fun onCancel(popup: razerdp.basepopup.BasePopupWindow) {
                        killMyself()
                    }
                })
                .showPopupWindow()
    }

    override fun onBackPressed() {
        // On the base page, create mode asks whether to save a draft and edit mode leaves
        // normally. On the fee page, back returns to the base page and restores the title.
        if (this.mViewFlipper.displayedChild == 0) {
            if (isCreateMode())
                ConfirmPopup(this).setContent("是否保存为草稿")
                        .setCancelTextAndColor("取消", R.color.colorTextTip).setSureTextAndColor("保存", R.color.colorPink)
                        .setListener(object : ConfirmPopup.ConfirmListener {
                            override fun onSure(popup: razerdp.basepopup.BasePopupWindow) {
                                // A draft is saved and the screen closed only if checkDateAndAge
                                // passes; otherwise the screen stays open.
                                if (mLayoutBaseInfo.checkDateAndAge()) {
                                    saveDraft()
                                    killMyself()
                                }
                            }

                            override fun onCancel(popup: razerdp.basepopup.BasePopupWindow) {
                                killMyself()
                            }
                        }).showPopupWindow()
            else super.onBackPressed()
        } else {
            this.mViewFlipper.setInAnimation(this, R.anim.slide_in_left)
            this.mViewFlipper.showPrevious()
            if (isCreateMode()) mTopBar.setTitle("发布活动")
            else mTopBar.setTitle("编辑活动")
        }
    }

    /**
     * The draft stores the local cover path and the date fields as their displayed text, so
     * initData can feed them back through fillPostData.
     */
    private fun saveDraft() {
        val postBean = buildActivityBean()
        postBean.description = mLayoutBaseInfo.mDetailHtml

        val tempBean = PostActivityTempBean(coverPath, postBean)
        tempBean.cover = coverPath
        tempBean.postBean.start_at = mLayoutBaseInfo.tvStartAt.text.toString()
        tempBean.postBean.end_at = mLayoutBaseInfo.tvEndAt.text.toString()
        tempBean.postBean.deadline_at = mLayoutBaseInfo.tvDeadline.text.toString()
        val json = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).gson().toJson(tempBean)

        // Saved under the same key that submitActivity removes after a successful post.
        PreferenceHelper.obtain(this).put(AppConstants.activityTemp, json)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; requestDetail results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestPick) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Uses the first selection, and prefers the compressed file when PictureSelector
                // produced one.
                coverPath = if (selectList[0].isCompressed) selectList[0].compressPath else selectList[0].path
                com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this,
                        ImageLoader.builder().url(coverPath).imageView(mIVBack).build())
            } else if (requestCode != requestDetail) {
                if (requestCode == AppConstants.authRequestCode) killMyself()
                else if (requestCode == AppConstants.editRichRequestCode) {
                    // A missing HTML extra becomes an empty string, which later blocks posting and
                    // preview.
                    val detailHtml = data?.getStringExtra(AppConstants.intentHtml) ?: ""
                    mLayoutBaseInfo.mDetailHtml = detailHtml
                    // The stored HTML is rendered into the detail text field, while mDetailHtml
                    // keeps the raw markup that gets submitted.
                    mLayoutBaseInfo.mETDetail.text = Html.fromHtml(mLayoutBaseInfo.mDetailHtml)
                }
            }
        }
    }

    /**
     * The first call builds a non-cancelable dialog; later calls only replace the message and show
     * it again.
     */
    fun showLoading(tip: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, tip)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
        }
        loadingDialog?.setMessage(tip)
        loadingDialog?.show()
    }

    /**
     * Left empty; this screen shows progress through showLoading(tip).
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String?) {
        ToastUtils.showShort(message)
    }

    override fun killMyself() {
        finish()
    }

    companion object {
        /**
         * Values stored under intentType; isCreateMode treats only TYPE_ADD as create mode.
         */
        private const val TYPE_ADD = 1
        private const val TYPE_EDIT = 2

        /**
         * Request codes for the cover picker and the detail page, exposed through requestPick and
         * requestDetail.
         */
        private const val REQUEST_PICK_IMAGE = 101
        private const val REQUEST_DETAIL = 102

        fun getTypeAdd(): Int = TYPE_ADD

        val requestPick: Int
            get() = REQUEST_PICK_IMAGE

        val requestDetail: Int
            get() = REQUEST_DETAIL

        /**
         * Opens the screen with no activity attached.
         */
        fun launch(cxt: Context, type: Int, postType: Int) {
            launchWithActivity(cxt, type, postType, null)
        }

        /**
         * The postType argument is stored under intentPostType, which initData reads into typeId.
         */
        fun launchWithActivity(cxt: Context, type: Int, postType: Int, activity: com.lorvoto.txhui.mvp.model.entity.Activity?) {
            val intent = Intent(cxt, PostActivity::class.java)
            intent.putExtra(AppConstants.intentType, type)
            intent.putExtra(AppConstants.intentPostType, postType)
            intent.putExtra(AppConstants.intentActivity, activity as Parcelable?)
            cxt.startActivity(intent)
        }

        /**
         * No intentPostType extra is added here, so typeId starts at 0 and then comes from the
         * draft's type_id.
         */
        fun launchWithTemp(cxt: Context, type: Int, temp: String) {
            val intent = Intent(cxt, PostActivity::class.java)
            intent.putExtra(AppConstants.intentType, type)
            intent.putExtra(AppConstants.intentTemp, temp)
            cxt.startActivity(intent)
        }
    }
}
