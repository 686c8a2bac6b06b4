/*
 * Runs the identity verification form: the user enters a name and an optional company name, picks
 * a type from a picker, and chooses an ID card photo and, optionally, a business licence photo.
 * When the form is submitted, the photos in selectedPaths are uploaded through CommonPresenter.
 * The upload callbacks on this activity drive a single loading dialog, and the returned file ids
 * go with the text fields to the injected presenter's addExperience. The result comes back through
 * showAuthSuccess, which stores it on the application user and shows a popup that closes the
 * screen. Photos must be chosen through onActivityResult before submitting, because validation
 * reads selectedPaths by slot.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.bigkoo.pickerview.OptionsPickerView
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.di.component.DaggerAuthIDComponent
import com.lorvoto.txhui.di.module.AuthIdModule
import com.lorvoto.txhui.mvp.contract.CircularAuth
import com.lorvoto.txhui.mvp.model.entity.CircularsLord
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.presenter.AuthIDPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader
import timber.log.Timber

class AuthIDActivity : BaseActivity<AuthIDPresenter>(), CircularAuth.View2,
    CommonPresenter.UploadListener {

    @BindView(R.id.topBar)
    lateinit var topBar: QMUITopBar
    @BindView(R.id.layout_type)
    lateinit var layoutType: LinearLayout
    @BindView(R.id.layout_business)
    lateinit var layoutBusiness: FrameLayout
    @BindView(R.id.layout_card)
    lateinit var layoutCard: FrameLayout
    @BindView(R.id.btn_post)
    lateinit var btnPost: Button
    @BindView(R.id.et_name)
    lateinit var etName:EditText
    @BindView(R.id.et_company_name)
    lateinit var etCompanyName:EditText
    @BindView(R.id.iv_card)
    lateinit var ivCard: ImageView
    @BindView(R.id.iv_business)
    lateinit var ivBusiness: ImageView

    @BindView(R.id.tv_type)
    lateinit var tvType: TextView

    private var pickerView: OptionsPickerView<String>? = null

    /**
     * Starts at -1, meaning no type was supplied, in which case initData finishes the activity;
     * personalType (101) keeps the type row visible and companyType (102) hides it.
     */
    private var identityType = -1
    /**
     * Slot 0 holds the ID card path and slot 1 the licence path; saveSelectedPath keeps this
     * layout, padding slot 0 with "" when the licence is picked first.
     */
    private val selectedPaths = mutableListOf<String>()
    private var commonPresenter: CommonPresenter? = null
    /**
     * Created by the first showLoading(text) call and reused for every later progress update.
     */
    private var loadingDialog: TipDialog? = null
    private var imageLoader: com.jess.arms.http.imageloader.ImageLoader? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAuthIDComponent
            .builder()
            .initialize(appComponent)
            .authIdModule(AuthIdModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_auth_id_new
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, topBar.parent as LinearLayout)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back)
            .setOnClickListener { onBackPressed() }

        // Reads the extra written by start or startForResult; a missing extra yields the -1
        // default.
        identityType = intent.getIntExtra(AppConstants.intentType, -1)
        if (identityType == -1) {
            showMessage("获取信息失败 ")
            finish()
        } else if (identityType== personalType){
            // 个人认证：保留身份类型选择
        }else if (identityType == companyType){
            // For the company type the type row is hidden, so tvType keeps its layout text and
            // that text is still sent to addExperience.
            layoutType.visibility = View.GONE
        }
        topBar.setTitle("实名认证")
        commonPresenter = CommonPresenter(this)
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()

    }

    private fun showPicker() {
        etName.clearFocus()
        // The picker is built once and reused on later taps; its listener copies the chosen role's
        // label into tvType.
        if (null == pickerView) {
            pickerView = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
                tvType.text = AppConstants.getCrewRoles()[options1]
            })
                .setLineSpacingMultiplier(2.5f)
                .setTitleBgColor(resources.getColor(R.color.colorMain))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setContentTextSize(18)
                .build()
            // Only the first column is filled, so options1 indexes getCrewRoles directly.
            pickerView?.setNPicker(AppConstants.getCrewRoles(), null, null)
        }
        pickerView?.show()
    }

    @OnClick(R.id.layout_card, R.id.layout_business, R.id.btn_post,R.id.tv_type)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_post -> {
                // Only the personal type must choose a role; the company type skips this check.
                if (identityType== personalType){
                    if (TextUtils.isEmpty(tvType.text.toString())){
                        showMessage("请选择身份")
                        return
                    }
                }
                Timber.d("长度:${selectedPaths.size}")
                // Slot 0 can be "" when only the licence was picked, so emptiness is checked as
                // well as size.
                if (selectedPaths.size<1||TextUtils.isEmpty(selectedPaths[0])){
                    showMessage("请选择身份证正面照")
                    return
                }
                if (TextUtils.isEmpty(etName.text.toString().trim()))
                {
                    showMessage("请输入申请人名称")
                    return

                }
                // The licence is required only when a company name is entered; for example, with a
                // company name typed and selectedPaths = [card], the size is 1 and the message is
                // shown.
                if (!TextUtils.isEmpty(etCompanyName.text.toString().trim())&&(selectedPaths.size<2||TextUtils.isEmpty(selectedPaths[1]))){
                    showMessage("请选择营业执照")
                    return
                }

                // Every entry in selectedPaths is uploaded, including a licence photo picked while
                // the company name is empty.
                commonPresenter?.uploadImages(selectedPaths, this@AuthIDActivity)
            }
            R.id.tv_type->{
                InputMethodUtils.hideKeyboard(this)
                showPicker()
            }
            R.id.layout_card -> {
                // Crops to an 85:54 card ratio; the result returns to onActivityResult under
                // cardRequestCode.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .enableCrop(true)
                    .compress(true)
                    .cropCompressQuality(90)
                    .withAspectRatio(85,54)
                    .forResult(cardRequestCode)
            }
            R.id.layout_business -> {
                // Crops to a 420:297 ratio; the result returns under businessRequestCode and fills
                // slot 1.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .enableCrop(true)
                    .compress(true)
                    .cropCompressQuality(90)
                    .withAspectRatio(420,297)
                    .forResult(businessRequestCode)
            }
        }
    }

    override fun showAuthSuccess(data: CircularsLord) {
        // Through the safe calls, nothing is stored when the user or roles is null.
        TPApplication.instance.user?.roles?.circulars_lord = data
        // Any status other than the three constants produces an empty popup message.
        val msg = when (data.status) {
            AppConstants.lordStatusPending -> {
                "提交认证成功，请等待审核"
            }
            AppConstants.lordStatusVerified -> {
                "认证审核通过"
            }
            AppConstants.lordStatusFailed -> {
                "认证审核失败"
            }
            else -> {

                ""
            }
        }
        // Confirming the popup finishes the activity through killMyself.
        RegisterPopup(this, msg, "确定").setClickListener(View.OnClickListener {
            killMyself()
        }).showPopupWindow()
    }

    override fun onUploadStart() {
        // The total shown is the number of paths queued for upload.
        showLoading("正在上传图片: 0/${selectedPaths.size}")
    }

    override fun onProgress(current: Int, total: Int) {
        showLoading("正在上传图片: $current/$total")
    }

    override fun onFail(error: String?) {
        hideLoading()
        showMessage("上传图片失败:$error")
    }

    override fun onComplete(list: List<FileBefore>) {
        // A count mismatch is treated as an error; for example, 2 paths and 1 returned file shows
        // the error. fileIds[0] is taken as the card, which relies on the returned list keeping
        // upload order.
        if (list.size == selectedPaths.size) {
            PictureFileUtils.deleteCacheDirFile(this)
            val fileIds = mutableListOf<Int>()
            // map is used only for its side effect of filling fileIds.
            list.map { fileIds.add(it.file_id) }
            // The second id is null when only the card was uploaded; the loading dialog is not
            // hidden on this path.
            mPresenter?.addExperience(fileIds[0],if (fileIds.size==1)null else fileIds[1],etName.text.toString().trim(),tvType.text.toString(),etCompanyName.text.toString().trim())
        } else {
            hideLoading()
            showMessage("上传图片错误!")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks leave selectedPaths and the previews unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cardRequestCode ) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                val media = selectList[0]
                // The compressed file is preferred because the picker was opened with
                // compress(true).
                if (media.isCompressed) {
                    saveSelectedPath(media.compressPath, 0)
                } else {
                    saveSelectedPath(media.path, 0)
                }
                imageLoader?.loadImage(
                    this,
                    ImageLoader.builder()
                        .imageView(ivCard)
                        .url(selectedPaths[0])
                        .build()
                )

            }else if (requestCode == businessRequestCode ) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                val media = selectList[0]
                if (media.isCompressed) {
                    saveSelectedPath(media.compressPath, 1)
                } else {
                    saveSelectedPath(media.path, 1)
                }
                imageLoader?.loadImage(
                    this,
                    ImageLoader.builder()
                        .imageView(ivBusiness)
                        .url(selectedPaths[1])
                        .build()
                )
            }
        }
    }

    /**
     * Trace: empty list, index 0 gives [p]; empty list, index 1 gives ["", p]; size 1, index 1
     * appends to give [card, p]; otherwise the slot is replaced in place.
     */
    private fun saveSelectedPath(path: String, index: Int) {
        if (index == 0) {
            if (selectedPaths.isEmpty()) {
                selectedPaths.add(path)
            } else {
                selectedPaths[index] = path
            }
        } else {
            if (selectedPaths.isEmpty()) {
                selectedPaths.add("")
                selectedPaths.add(path)
            } else if (selectedPaths.size == 1) {
                selectedPaths.add(path)
            } else {
                selectedPaths[index] = path
            }
        }
    }


    /**
     * The no-argument variant does nothing, so only showLoading(text) displays the dialog.
     */
    override fun showLoading() {}

    /**
     * One dialog is reused, with its message replaced on each call, so progress updates the same
     * dialog.
     */
    override fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, text)
        }
        loadingDialog?.setMessage(text)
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
        /**
         * Request codes that onActivityResult uses to tell the card pick from the licence pick.
         */
        val cardRequestCode=1
        val businessRequestCode=2
        /**
         * Passed as the intent extra and compared against identityType.
         */
        val personalType = 101
        val companyType = 102
        fun start(cxt: Activity, identityType: Int) {
            val intent = Intent(cxt, AuthIDActivity::class.java)
            intent.putExtra(AppConstants.intentType, identityType)
            cxt.startActivity(intent)
        }

        /**
         * flag is used as the request code for the caller's onActivityResult.
         */
        fun startForResult(cxt: Activity, identityType: Int, flag: Int) {
            val intent = Intent(cxt, AuthIDActivity::class.java)
            intent.putExtra(AppConstants.intentType, identityType)
            cxt.startActivityForResult(intent, flag)
        }
    }

    override fun onBackPressed() {
        // RESULT_OK is set on every back press, whether or not anything was submitted.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
