/*
 * Edits rich-text HTML and hands it back to the caller. start() launches the screen for a result
 * with the initial HTML, and the right top-bar button returns the editor's HTML with RESULT_OK.
 * The add-image button opens a gallery picker limited so the total number of <img tags stays
 * within maxImageCount. The picked paths are uploaded through CommonPresenter, whose callbacks
 * update one reused loading dialog. When every image has uploaded, the callbacks insert the
 * returned URLs into the editor. selectedImagePaths is shared between onActivityResult, which
 * fills it, and the upload callbacks, which read its size.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import jp.wasabeef.richeditor.RichEditor
import org.jetbrains.anko.intentFor

class EditRichActivity : BaseActivity<EmptyP>(), CommonPresenter.UploadListener {
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.richEditor)
    lateinit var mRichEditor: RichEditor
    @BindView(R.id.iv_add_image)
    lateinit var mTvAddPic: ImageView
    /**
     * Holds the paths from the latest pick only; it is cleared on each pick, and onComplete
     * compares the upload count against its size.
     */
    private var selectedImagePaths = mutableListOf<String>()
    /**
     * Caps the images in the whole document, counting those already in the HTML as well as new
     * picks.
     */
    private var maxImageCount = 10
    private var loadingDialog: TipDialog? = null
    /**
     * Created in initData; until then it is null, and the ?. call in onActivityResult does
     * nothing.
     */
    private var commonPresenter: CommonPresenter? = null

    companion object {
        /**
         * The edited HTML comes back to the caller's onActivityResult under intentHtml, the same
         * key used here for the input.
         */
        fun start(cxt: Activity, html: String, requestCode: Int) {
            val intent = Intent(cxt, EditRichActivity::class.java)
            intent.putExtra(AppConstants.intentHtml, html)
            cxt.startActivityForResult(intent, requestCode)
        }
    }

    override fun setupActivityComponent(component: AppComponent?) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_rich
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mTopBar.parent as ViewGroup).keyboardEnable(true).init()
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { killMyself() }
        mTopBar.setTitle("")
        mTopBar.addRightTextButton("", R.id.topbar_right).setOnClickListener {
            // The result reuses the intentHtml key, so the caller reads its input and output the
            // same way.
            val result = intentFor<String>(AppConstants.intentHtml to mRichEditor.html)
            setResult(Activity.RESULT_OK, result)
            killMyself()
        }
        mRichEditor.setFontSize(14)
        mRichEditor.setEditorFontColor(resources.getColor(R.color.colorText))
        mRichEditor.setPadding(10, 10, 10, 10)
        mRichEditor.setPlaceholder("")
        mRichEditor.focusEditor()
        mRichEditor.html = intent.getStringExtra(AppConstants.intentHtml)
        commonPresenter = CommonPresenter(this)
    }

    override fun onUploadStart() {
        showLoading("正在上传图片: 0/${selectedImagePaths.size}")
    }

    override fun onComplete(list: List<FileBefore>) {
        // Images are inserted only if every picked image came back; for example, with 3 picked and
        // 2 returned, nothing is inserted and only the message path runs.
        if (list.size == selectedImagePaths.size) {
            list.forEach { mRichEditor.insertImage(it.url, "") }
            hideLoading()
        } else {
            hideLoading()
            showMessage("")
        }
    }

    override fun onProgress(current: Int, total: Int) {
        // Reuses the same dialog and only changes its text on each progress step.
        showLoading("正在添加图片: $current/$total")
    }

    override fun onFail(info: String?) {
        hideLoading()
        showMessage("$info")
    }

    @OnClick(R.id.iv_add_image)
    fun onViewClick(v: View) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxImageCount - Regex("<img").findAll(mRichEditor.html ?: "").count())
                .compress(true)
                .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, so selectedImagePaths keeps its previous contents.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // images picked in onViewClick
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    selectedImagePaths.clear()
                    selectList.forEach { media ->
                        if (media.isCompressed)
                            selectedImagePaths.add(media.compressPath)
                        else
                            selectedImagePaths.add(media.path)
                    }
                    // Uploads the whole batch at once, and this activity receives the start,
                    // progress, completion and failure callbacks.
                    commonPresenter?.uploadImages(selectedImagePaths, this)
                }
            }
        }
    }

    override fun showMessage(message: String?) {
    }

    override fun killMyself() {
        finish()
    }

    fun showLoading(text: String) {
        // The dialog is built on first use and cannot be cancelled, so the user waits for the
        // upload to finish; later calls only update its message.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this,text)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        // Dismisses the dialog but keeps the instance for the next showLoading.
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // Removes the picker's cached files, such as compressed copies, and hides the keyboard
        // before the base class tears the screen down.
        PictureFileUtils.deleteCacheDirFile(this)
        InputMethodUtils.hideKeyboard(this)
        super.onDestroy()
    }

}
