/*
 * Lets the user pick a gallery video or record one with the camera, add a text description and
 * publish both for one child id. initData reads the child id and post type from the launching
 * intent and may open the picker or camera at once; onActivityResult stores the chosen path in
 * mVideoUrl and shows its thumbnail and duration. postVideo validates input, hashes the file and
 * asks the server whether it already has it. A known file is attached to a new video post right
 * away; otherwise the upload is handed to UploadVideoService and the screen closes.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.utils.ArmsUtils
import com.luck.picture.lib.PictureSelector
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.service.UploadVideoService
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.FileUtils
import com.lorvoto.txhui.utils.TimeUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.simple.eventbus.EventBus

import timber.log.Timber

/**
 * Runs without a presenter: the dependency hook is empty and the repository manager is pulled from
 * the app component in initData.
 */
class AddVideoActivity : BaseActivity<EmptyP?>() {
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.iv_video)
    lateinit var mIVVdieo: ImageView
    @BindView(R.id.tv_tip)
    lateinit var mTVTip: TextView
    @BindView(R.id.tv_video_time)
    lateinit var mTVVideoTime: TextView
    @BindView(R.id.et_content)
    lateinit var mETContent: EditText
    @BindView(R.id.btn_post)
    lateinit var mBtnPost: QMUIRoundButton
    private var mTipDialog: QMUITipDialog? = null
    /**
     * Set in initData and read in postVideo to build the Retrofit API, so posting before initData
     * has run has no service to call.
     */
    var mRepository: IRepositoryManager? = null
    /**
     * Local path of the selected or recorded video; an empty value means nothing has been picked
     * yet, and postVideo refuses to run then.
     */
    var mVideoUrl = ""
    /**
     * -1 is the "not provided" sentinel, matching the default used when reading the extra.
     */
    private var mChildID = -1
    override fun setupActivityComponent(appComponent: AppComponent) {}
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_video
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // The default of 1 equals getGalleryType(), so a launch without this extra opens the
        // gallery picker straight away.
        val type = intent.getIntExtra(AppConstants.intentVideoPostType, 1)
        if (type == getGalleryType()) {
            // Reuses the click handler so the gallery picker is built from one place with the same
            // limits and request code.
            onClick(mIVVdieo)
        } else if (type == getCameraType()) {
            CameraActivity.start(this)
        }
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { finish() }
        mTopBar.setTitle(R.string.post_video)
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mTopBar.parent as LinearLayout)
        mRepository = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager()
        mChildID = intent.getIntExtra(AppConstants.intentChildId, -1)
        // A missing child id closes the screen, because every post and upload needs it.
        if (mChildID == -1) {
            ToastUtils.showShort("获取童星信息失败!")
            finish()
        }
    }

    @OnClick(R.id.iv_video, R.id.btn_post)
    fun onClick(v: View) {
        when (v.id) {
            // Allows exactly one video of 5 to 300 seconds with no in-picker camera; request code
            // 188 is matched in onActivityResult.
            R.id.iv_video -> PictureSelector.create(this)
                    .openGallery(2)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .previewVideo(true)
                    .isCamera(false)
                    .videoMinSecond(5)
                    .videoMaxSecond(300)
                    .forResult(188)
            R.id.btn_post -> postVideo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery results arrive with RESULT_OK. Camera results are only checked in the else
        // branch against CameraActivity's own result codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // Only the first selected item is used, which is enough because the picker
                    // allows one.
                    mVideoUrl = PictureSelector.obtainMultipleResult(data)[0].path
                    mTVVideoTime.text = TimeUtils.formatDuration(PictureSelector.obtainMultipleResult(data)[0].duration)
                    ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageLoaderUtils.instance().load(mVideoUrl).into(mIVVdieo).transform(CenterCrop()).build())
                }
            }
        } else {
            if (requestCode == CameraActivity.requestCode) {
                if (resultCode == CameraActivity.resultOk) {
                    // data may be null here, so the path is read with a safe call and checked for
                    // emptiness before the forced unwrap.
                    val videoUrl = data?.getStringExtra(CameraActivity.extraPath)
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mVideoUrl = videoUrl!!
                        // The camera supplies a ready-made duration string, while the gallery path
                        // formats a numeric duration with TimeUtils.
                        mTVVideoTime.text = data!!.getStringExtra(CameraActivity.extraDuration)
                        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageLoaderUtils.instance().load(mVideoUrl).into(mIVVdieo).transform(CenterCrop()).build())
                    } else {
                        ToastUtils.showShort("获取视频失败")
                    }
                } else if (resultCode == CameraActivity.resultFail) {
                    ToastUtils.showShort("打开录制失败...")
                }
            }
        }
    }

    private fun postVideo() {
        val content = mETContent.text
        // Checks run in order (description, then video chosen, then size), and each failure shows
        // a toast and returns before the dialog opens.
        if (content.trim().isEmpty()) {
            ToastUtils.showShort("描述不能为空噢!")
            return
        }
        if (TextUtils.isEmpty(mVideoUrl)) {
            ToastUtils.showShort("还没选择视频噢!")
            return
        }
        val file = File(mVideoUrl)
        val fileSize = FileUtils.fileSize(file)
        // Compares against 100 * 1024 = 102400 in whatever unit FileUtils.fileSize returns.
        if (fileSize > 100 * 1024) { // > 100M
            ToastUtils.showShort("视频不允许大于100m")
            return
        }
        showTipDialog()
        // The forced unwrap assumes initData has already set mRepository.
        val api = mRepository?.obtainRetrofitService(CommonApi::class.java)!!
        // Try an instant upload first; if the server doesn't know the file yet, hand it to the upload service
        Observable.fromCallable { FileUtils.fileMd5(file) }
                .flatMap { md5 -> api.prepareFileUpload(md5, fileSize, file.extension) }
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { fileBeforeBaseJson: BaseJson<FileBefore> ->
                    if (fileBeforeBaseJson.isSuccess && !TextUtils.isEmpty(fileBeforeBaseJson.data.url)) {
                        // Only a successful reply that carries a URL is let through, so just that
                        // case reaches addVideoDynamic.
                        Timber.d("秒传视频成功" + fileBeforeBaseJson.data.toString())
                        return@filter true
                    }
                    // A successful reply with no URL means the server needs the file, so the
                    // token, key, description and child id go to the background service and this
                    // screen finishes; the item is then dropped.
                    if (fileBeforeBaseJson.isSuccess) {
                        Timber.d("秒传视频不成功,开始服务上传！")
                        val intent = Intent(this@AddVideoActivity, UploadVideoService::class.java)
                        intent.putExtra(AppConstants.intentVideoUrl, mVideoUrl)
                        intent.putExtra(AppConstants.intentToken, fileBeforeBaseJson.data.token)
                        intent.putExtra(AppConstants.intentKey, fileBeforeBaseJson.data.key)
                        intent.putExtra(AppConstants.intentText, mETContent.text.toString().trim())
                        intent.putExtra(AppConstants.intentChildId, mChildID)
                        startService(intent)
                        ToastUtils.showShort("正在后台上传视频...")
                        finish()
                    } else {
                        // A failed prepare call only shows the server message and also drops the
                        // item, so nothing reaches the subscriber and doFinally closes the dialog.
                        Timber.d("秒传接口炸了:" + fileBeforeBaseJson.msg)
                        ToastUtils.showShort("上传失败:" + fileBeforeBaseJson.msg)
                    }
                    false
                }
                .observeOn(Schedulers.io())
                .flatMap { fileBeforeBaseJson -> api.addVideoDynamic(mChildID, mETContent.text.toString().trim(), fileBeforeBaseJson.data.file_id, 1) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mTipDialog?.dismiss() }
                .subscribe(Consumer { dynamicBaseJson ->
                    if (dynamicBaseJson.isSuccess) {
                        // On success, listeners registered for the "event_tag_update_child" tag
                        // receive the child id so they can refresh, and the screen closes.
                        Timber.d("保存视频成功" + dynamicBaseJson.data.toString())
                        EventBus.getDefault().post(mChildID, "event_tag_update_child")
                        finish()
                    } else {
                        Timber.d("保存视频接口炸了:" + dynamicBaseJson.msg)
                        ToastUtils.showShort("添加视频失败:" + dynamicBaseJson.msg)
                    }
                }, Consumer<Throwable> { throwable ->
                    Timber.d("保存视频失败:" + throwable.message)
                    ToastUtils.showShort("上传失败:" + throwable.message)
                })
    }

    /**
     * Creates a new loading dialog on each call and keeps it in mTipDialog so doFinally and
     * onDestroy can dismiss it.
     */
    private fun showTipDialog() {
        mTipDialog = QMUITipDialog.Builder(this).setTipWord("正在处理视频...").setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create()
        mTipDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading dialog that is still showing when the activity is torn down before
        // the request chain finishes.
        mTipDialog?.dismiss()
    }

    companion object {
        /**
         * The post-type codes are compared in initData against the intentVideoPostType extra,
         * where 1 means gallery and 2 means camera.
         */
        fun getGalleryType(): Int = 1
        fun getCameraType(): Int = 2
        /**
         * Entry point for other screens: it packs the child id and post type under the same keys
         * that initData reads.
         */
        fun launch(cxt: Context, childId: Int?, videoPostType: Int) {
            val intent = Intent(cxt, AddVideoActivity::class.java)
            intent.putExtra(AppConstants.intentChildId, childId)
            intent.putExtra(AppConstants.intentVideoPostType, videoPostType)
            cxt.startActivity(intent)
        }
    }
}
