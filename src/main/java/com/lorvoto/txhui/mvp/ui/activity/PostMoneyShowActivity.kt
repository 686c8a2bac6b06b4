/*
 * Runs a form screen for publishing or editing a paid-performance circular. The form has a
 * base-info layout, a stack of role sub-layouts, rich-text detail returned by another screen, an
 * optional image and a protocol checkbox. initData reads the type and an optional Circular from
 * the intent, checks the user's lord status and, in edit mode, fills the form and loads the
 * existing roles. On post, the form and every role are validated and roleList is rebuilt. Any
 * chosen image is uploaded through CommonPresenter, whose callback stores fileId and calls
 * postMoneyShow. postMoneyShow sends everything as JSON. One TipDialog is reused for every loading
 * message.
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
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.api.StatusCodes
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.NoticeType
import com.lorvoto.txhui.mvp.model.entity.post.PostMoneyShow
import com.lorvoto.txhui.mvp.model.entity.post.PostMoneyShowRole
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.layout.MoneyShowBaseInfoLayuot
import com.lorvoto.txhui.mvp.ui.layout.MoneyShowRoleLayuot
import com.lorvoto.txhui.mvp.ui.widget.LinkCheckBox
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import okhttp3.MediaType
import okhttp3.RequestBody
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber
import java.io.File

/**
 * Implementing CommonPresenter.UploadListener routes the presenter's notice-type, single-file and
 * multi-file upload results back through the overrides below.
 */
class PostMoneyShowActivity : BaseActivity<EmptyP>(), CommonPresenter.UploadListener {
    override fun showNoticeType(data: List<NoticeType>) {
        // Fills the base-info type list with the notice types requested at the end of initData.
        mLayoutBaseInfo.setTypeList(data)
    }

    companion object {
        /**
         * TypeNew and TypeAdd are both 1. isAddType compares against TypeAdd, and onActivityResult
         * compares request codes against TypeNew.
         */
        val TypeNew = 1
        //    新建通告
        val TypeAdd = 1
        private val TYPE_EDIT = 2

        fun launch(cxt: Context, type: Int) {
            // Passes a null circular, so only startWithCircular can hand over an existing circular
            // for editing.
            PostMoneyShowActivity.startWithCircular(cxt, type, null)
        }

        fun startWithCircular(cxt: Context, type: Int, circular: Circular?) {
            val intent = Intent(cxt, PostMoneyShowActivity::class.java)
            intent.putExtra(AppConstants.intentType, type)
            // The circular is read back in initData with getParcelableExtra under the same key.
            intent.putExtra(AppConstants.intentCircular, circular)
            cxt.startActivity(intent)
        }
    }

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.layout_role)
    lateinit var mLayoutRole: LinearLayout
    @BindView(R.id.btn_add_role)
    lateinit var mBtnAddRole: QMUIRoundButton
    @BindView(R.id.et_detail)
    lateinit var mETDetail: TextView
    @BindView(R.id.cb_protocal)
    lateinit var mCBProtocal: LinkCheckBox
    @BindView(R.id.layout_base_info)
    lateinit var mLayoutBaseInfo: MoneyShowBaseInfoLayuot

    //    图片
    private val picList = mutableListOf<String>()
    /**
     * Assigned in initData before either branch, because the edit branch and postMoneyShow both
     * use it.
     */
    private lateinit var mCircularService: CircularApi
    //    请求类型,默认新建通告
    private var type = PostCircularActivity.getTypeAdd()
    /**
     * Cleared and refilled from the role layouts on every post tap, so repeated taps never
     * duplicate roles.
     */
    private val roleList = mutableListOf<PostMoneyShowRole>()
    /**
     * Starts at 0. It is set from the upload result, or to null if the upload fails, and is sent
     * as is in PostMoneyShow.
     */
    private var fileId:Int? = 0
    /**
     * Holds the HTML returned by EditRichActivity. Posting is refused while it is empty.
     */
    private var detail = ""
    /**
     * Set in onActivityResult. When it is non-empty, the image is uploaded before the circular is
     * posted.
     */
    private var picPath:String? = null
    private var gson: Gson? = null
    private var commonPresenter:CommonPresenter? = null
    /**
     * Created lazily by showLoading and then reused.
     */
    private var loadingDialog: TipDialog?=null

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_money_show
    }

    override fun initData(savedInstanceState: Bundle?) {
//        设置沉浸式透明导航栏
        ImmersionBar.with(this)
                .titleBar(mTopBar.parent as LinearLayout).keyboardEnable(true)
                .init()
        // Falls back to PostCircularActivity.getTypeAdd() when the intent has no type extra.
        type = intent.getIntExtra(AppConstants.intentType, PostCircularActivity.getTypeAdd())
        val circular = intent.getParcelableExtra<Circular>(AppConstants.intentCircular)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        // After 200 ms, the real-name dialog is shown if the user has no circulars_lord role, or
        // if that role's status equals lordStatusUnverified.
        mTopBar.postDelayed({
            if (TPApplication.instance.user?.roles?.circulars_lord == null){
                showRealNameDialog()
            }else{
                if (TPApplication.instance.user?.roles?.circulars_lord?.status == AppConstants.lordStatusUnverified){
                    showRealNameDialog()
                }

            }

        }, 200)
        mCircularService = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CircularApi::class.java)
//        根据类型初始化数据
        if (isAddType()) {
            mTopBar.setTitle("付费演发布")
            // A new circular starts with one empty role layout.
            addRole(null)
        } else {
            mTopBar.setTitle("付费演编辑")
            mLayoutBaseInfo.fillFrom(circular)
            // The stored description is HTML, so it is rendered with Html.fromHtml rather than
            // shown as raw text.
            mETDetail.text = Html.fromHtml(circular.description)
//            获取角色
            mCircularService.getCircularRoles(circular.id)
                    .retryWhen(RetryWithDelay(3, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleAndroid.bindActivity(provideLifecycleSubject()))
                    .subscribe({ bean ->
                        if (bean.isSuccess) {
                            // Each fetched role goes through addRole, so any role past the 20th
                            // only produces the limit toast.
                            for (role in bean.data.list) {
                                addRole(role)
                            }

                        } else {
                            // Dismissing this popup closes the activity, so editing cannot
                            // continue without the role list.
                            RegisterPopup(this, "获取角色失败: " + bean.msg, "确定", "请重新进入")
                                    .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                                        override fun onDismiss() {
                                            killMyself()
                                        }
                                    })
                                    .showPopupWindow()
                            Timber.d("获取角色列表失败: " + bean.msg)
                        }
                    }, {
                        // Errors that survive the retries end the same way: a popup, then the
                        // activity closes on dismiss.
                        RegisterPopup(this, "获取角色失败: " + it.message, "确定", "请重新进入")
                                .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                                    override fun onDismiss() {
                                        killMyself()
                                    }
                                })
                                .showPopupWindow()
                        Timber.d("获取角色列表失败: " + it.message)
                    })

        }

        mCBProtocal.setLink("蓝鲸付费演")
        mCBProtocal.setOnLinkClickListener {
            // Tapping the checkbox link opens the user-protocol content screen.
            ContentActivity.start(this, ContentActivity.userProtocolType)
        }
        gson = ArmsUtils.obtainAppComponentFromContext(this).gson()
        commonPresenter = CommonPresenter(this)
        // The result arrives later through showNoticeType.
        commonPresenter?.getNoticeTypes(AppConstants.noticeTypeId)
    }

    /**
     * onCancel closes this screen. onSure opens AuthIDActivity for a result, and onActivityResult
     * closes this screen when that returns RESULT_OK.
     */
    private fun showRealNameDialog() {
        ConfirmPopup(this)
                .setBackPressEnable(false)
                .setClickEnabled(false)
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("去实名", R.color.colorText)
                .setContent("认证后才能发布「付费演」项目，您还未实名哦～")
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                        AuthIDActivity.startForResult(this@PostMoneyShowActivity, AuthIDActivity.personalType, AppConstants.authRequestCode)

                    }

                    override fun onCancel(popup: BasePopupWindow) {
                        killMyself()
                    }

                })
                .showPopupWindow()
    }

    private fun isAddType(): Boolean {
        // Only type 1 counts as add. Every other value takes the edit path in initData.
        return type == PostMoneyShowActivity.TypeAdd
    }

    @OnClick(R.id.btn_post, R.id.iv_add_image, R.id.et_detail, R.id.btn_add_role)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_post -> {
                // Base info and the protocol checkbox are checked before any role is read.
                if (!validateForm())return
                showLoading("正在处理数据...")
                roleList.clear()
                for (i in 0 until mLayoutRole.childCount){
                    val layuot = mLayoutRole.getChildAt(i) as MoneyShowRoleLayuot
                    // The first invalid role aborts the whole post and hides the loading dialog.
                    if (!layuot.isInputValid()){
                        hideLoading()
                        return
                    }
                    roleList.add(layuot.getInfo())
                }
                // Detail is checked only after all roles have passed.
                if (TextUtils.isEmpty(detail)){
                    hideLoading()
                    showMessage("详情内容不能为空")
                    return
                }
                // With an image chosen, posting waits for the upload callback: showUploadFile
                // posts, and showUploadFileFail stops.
                if (!TextUtils.isEmpty(picPath)){
                    showLoading("正在上传拍摄许可证...")
                    commonPresenter?.uploadFile(File(picPath),0)
                }else postMoneyShow()
            }
            R.id.iv_add_image -> {
                // maxSelectNum shrinks with what is already picked. With 3 entries in picList, at
                // most 7 more can be chosen.
                if (picList.size >= 10) {
                    showMessage("最多选择10张图片")
                    return
                }
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isGif(false)
                        .maxSelectNum(10 - picList.size)
                        .compress(true)
                        .cropCompressQuality(90)
                        .forResult(188)
            }
            R.id.et_detail -> {
                // Passes the current HTML so the editor starts from it. The edited text returns
                // under editRichRequestCode.
                EditRichActivity.start(this, detail, AppConstants.editRichRequestCode)
            }
            R.id.btn_add_role -> {
                // A new role is added only if the last role's input is valid. With no roles, one
                // is added directly.
                if (mLayoutRole.childCount > 0){
                    val layuot = mLayoutRole.getChildAt(mLayoutRole.childCount-1) as MoneyShowRoleLayuot
                    if (!layuot.isInputValid()){
                        return
                    }
                }
                addRole(null)
            }

        }
    }

    override fun showUploadFile(fileBefore: FileBefore?, part: Int) {
        // file_id becomes null if the presenter returns no FileBefore. postMoneyShow then runs
        // either way.
        fileId = fileBefore?.file_id
        postMoneyShow()
    }

    override fun showUploadFileFail(part: Int, message: String?) {
        // Clearing fileId and hiding the dialog ends the post flow. The user must tap post again.
        fileId = null
        hideLoading()
        showMessage(message)
    }

    override fun onUploadStart() {
        // The multi-file upload callbacks rewrite the text of the same loading dialog.
        showLoading("正在上传图片: 0/" + picList.size)
    }

    override fun onComplete(list: List<FileBefore>) {
        // Success needs one result per picked image. For example, 3 images with 2 results shows
        // the error toast instead of posting.
        if (list.size == picList.size) {
            // PictureSelector's cache is cleared only after a complete upload.
            PictureFileUtils.deleteCacheDirFile(this)
            val imgs = mutableListOf<String>()
            for (item in list) {
                imgs.add(item.url)
            }
            postMoneyShow()
        } else {
            hideLoading()
            showMessage("上传图片错误!")
        }
    }

    override fun onProgress(index: Int, amount: Int) {
        showLoading("正在上传图片: $index/$amount")
    }

    override fun onFail(msg: String?) {
        hideLoading()
        showMessage("上传图片失败:$msg")
    }
//    发布付费演
    private fun postMoneyShow() {
        // Builds the request from the base-info layout, detail, fileId and roleList. Two numeric
        // fields are always sent as 0.
        val baseInfo = mLayoutBaseInfo.getBaseInfo()
        val show = PostMoneyShow(baseInfo.title, detail, baseInfo.typeID, baseInfo.deadline_at, baseInfo.addr, 0, baseInfo.contact, baseInfo.refund,0, baseInfo.intro, baseInfo.platform, this.fileId, baseInfo.shootTime, baseInfo.shootAround, baseInfo.price, roleList)
        // The body is sent as UTF-8 JSON produced by the Gson instance fetched in initData.
        val type = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(type, gson?.toJson(show))
        // doOnSubscribe shows the loading dialog and doFinally hides it on success, error or
        // disposal. The subscription is bound to the activity lifecycle.
        mCircularService.addSelfPayCircular(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("正在添加付费演...") }
                .doFinally { hideLoading() }
                .compose(RxLifecycleAndroid.bindActivity(provideLifecycleSubject()))
                .subscribe({ bean ->
                    if (bean.isSuccess) {
                        // Tapping the popup opens the new circular's detail screen with the
                        // returned data and closes this form.
                        RegisterPopup(this, "发布付费演成功", "可以在我的发布中进行查看噢~", "确定")
                                .setClickListener { CircularDetailActivity.start(this@PostMoneyShowActivity, bean.data);killMyself() }
                                .showPopupWindow()
                    } else {
                        // A missing real-name status reopens the verification dialog, and the
                        // server message is still toasted.
                        if (bean.code == StatusCodes.CODE_NO_REAL_NAME) {//    没有实名
                            showRealNameDialog()
                        }
                        showMessage(bean.msg)
                        Timber.d("发布通告失败:" + bean.msg)
                    }
                }, ErrorConsumer)
    }

    private fun addRole(role:CircularRole?){
        // Caps the form at 20 role layouts. At the cap, only a toast is shown.
        if (mLayoutRole.childCount>=20){
            showMessage("最多添加20个角色")
        }else{
            // Inflated with attachToRoot false and then added explicitly, so the view is a
            // MoneyShowRoleLayuot and not the parent.
            val layuot =  LayoutInflater.from(this).inflate(R.layout.layout_money_show_role,mLayoutRole,false) as MoneyShowRoleLayuot
            mLayoutRole.addView(layuot)
            // Position equals the child index, so the third role gets 2. onDelete passes it back
            // to removeViewAt.
            layuot.setPosition(mLayoutRole.childCount-1)
            if (role!=null){
                // Only existing roles from the edit-mode fetch are bound. New roles stay empty.
                layuot.bindRole(role)
            }
            layuot.setOnRoleLayoutListener(object :MoneyShowRoleLayuot.OnRoleLayoutListener{
                override fun onDelete(position: Int) {
                    // The cancel slot carries the delete label and the sure slot carries the
                    // cancel label, so deletion happens in onCancel and onSure does nothing.
                    ConfirmPopup(this@PostMoneyShowActivity)
                            .setContent("是否删除该角色?")
                            .setCancelText("删除")
                            .setSureText("取消")
                            .setListener(object : ConfirmPopup.ConfirmListener {
                                override fun onSure(popup: BasePopupWindow) {

                                }

                                override fun onCancel(popup: BasePopupWindow) {
                                    // After a removal, each remaining layout is renumbered to its
                                    // new index. For example, deleting index 1 of 3 moves the old
                                    // index 2 to 1. Without this, later deletes would remove the
                                    // wrong view.
                                    mLayoutRole.removeViewAt(position)
                                    val count = mLayoutRole.childCount
                                    for (index in 0..count-1){
                                        val boxLayuot = mLayoutRole.getChildAt(index) as MoneyShowRoleLayuot
                                        boxLayuot.setPosition(index)
                                    }
                                }

                            })
                            .showPopupWindow()
                }

            })
        }
    }
//    表单验证
    private fun validateForm(): Boolean {
        // The form passes only when the base info validates and the protocol box is checked.
        return if (mLayoutBaseInfo.validate()){
            if (!mCBProtocal.isChecked){
                showMessage("请阅读并同意协议")
                false

            }else true
        }else false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, and request code 188 is skipped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 188) {
                // Request code 1 is read as a PictureSelector result. Only the first item is used,
                // and its compressed path is preferred when it was compressed.
                if (requestCode == PostMoneyShowActivity.TypeNew) {
                    val list = PictureSelector.obtainMultipleResult(data)
                    val media = list[0]
                    if (media.isCompressed) {
                        picPath = media.compressPath
                        Glide.with(this).load(media.compressPath).into(mLayoutBaseInfo.ivCompany)
                    } else {
                        picPath = media.path
                        Glide.with(this).load(media.path).into(mLayoutBaseInfo.ivCompany)
                    }
                } else if (requestCode == AppConstants.authRequestCode){
                    // A successful real-name verification closes this screen.
                    killMyself()
                }else if (requestCode == AppConstants.editRichRequestCode) {
                    // A missing HTML extra becomes an empty string, which later blocks posting.
                    detail = data?.getStringExtra(AppConstants.intentHtml)?:""
                    mETDetail.text = Html.fromHtml(detail)
                }
            }
        }
    }

    /**
     * A singleton object holding no activity reference, so it only toasts and logs. doFinally in
     * postMoneyShow hides the loading dialog.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            handleError(throwable)
        }

//        发布出错时提示用户
        private fun handleError(throwable: Throwable) {
            ToastUtils.showShort("发布付费演失败:" + throwable.message)
            Timber.d("发布通告失败:" + throwable.message)
        }
    }

    fun showLoading(text: String) {
        // The dialog is built once, not cancelable by back or outside touch. Later calls only
        // replace the text and show it again.
        if (loadingDialog==null){
            loadingDialog = TipDialog(this, text)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        // Does nothing if showLoading was never called.
        loadingDialog?.dismiss()
    }

    override fun killMyself() {
       // Every path that closes the screen goes through here.
       finish()
    }

    override fun showMessage(message: String?) {
        // All user messages are short toasts.
        ToastUtils.showShort(message)
    }
}
