/*
 * Confirms a sign-up for an activity. It reads the activity and an optional fee from the launching
 * intent, asks CommonPresenter for the child list, and recomputes the total price whenever the
 * selected count changes. On the pay tap, it checks the contact fields and the selected children,
 * uploads any local child photos first, and then sends the order to the presenter as JSON. The
 * presenter's answer either closes the screen after a popup or opens a payment page; on return,
 * the saved orderId is used to query the pay status. photoPaths, photoChildIndexes and
 * childRealList are rebuilt together on every pay tap and must stay aligned for onComplete.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.tools.PictureFileUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerSureActivityOrderComponent
import com.lorvoto.txhui.di.module.SureActivityOrderModule
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.contract.ActivityOrderContract
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.model.entity.ActivityFee
import com.lorvoto.txhui.mvp.model.entity.ActivityOrderEnroll
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.post.PostSureActivity
import com.lorvoto.txhui.mvp.model.entity.post.PostSureActivityChildReal
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.SureActivityOrderPresenter
import com.lorvoto.txhui.mvp.ui.layout.ActivitySureChildLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils

import java.text.DecimalFormat
import java.util.ArrayList

import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

/**
 * Implements UploadListener so that commonPresenter.uploadImages can report its start, progress,
 * results and failure back to this screen.
 */
class SureActivityOrderActivity : BaseActivity<SureActivityOrderPresenter>(), ActivityOrderContract.View, CommonPresenter.UploadListener {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.tv_title)
    lateinit var mTVTitle: TextView
    @BindView(R.id.tv_time)
    lateinit var mTVTime: TextView
    @BindView(R.id.tv_address)
    lateinit var mTVAddr: TextView
    @BindView(R.id.tv_all_money)
    lateinit var mTVAllMoney: TextView
    @BindView(R.id.tv_money_name)
    lateinit var mTVMoneyName: TextView
    @BindView(R.id.tv_money)
    lateinit var mTVMoney: TextView
    @BindView(R.id.tv_vip_money)
    lateinit var mTVVipMoney: TextView
    @BindView(R.id.tv_num)
    lateinit var mTVNum: TextView
    @BindView(R.id.et_phone)
    lateinit var mETPhone: EditText
    @BindView(R.id.et_wechat)
    lateinit var mETWechat: EditText
    @BindView(R.id.et_note)
    lateinit var mETNote: EditText
    @BindView(R.id.tv_pay)
    lateinit var mTVPay: TextView
    @BindView(R.id.layout_sure_child)
    lateinit var mLayoutSureChild: ActivitySureChildLayout

    /**
     * Assigned in initData from the intent; every later method reads it, so nothing may run before
     * initData.
     */
    private lateinit var activity: Activity
    /**
     * Null marks a free activity: prices are hidden, the button reads "立即报名", and submitOrder
     * sends fee id 0.
     */
    private var activityFee: ActivityFee? = null
    /**
     * Assigned only in showChild. refreshPriceView reads it when vip_price exists and a selected
     * child has a positive child_star_id, so the list must have arrived by then.
     */
    private lateinit var childStarList: List<ChildStar>
    private var loadingDialog: TipDialog? = null

    /**
     * Local photo paths in the order their children are added; position i matches
     * photoChildIndexes[i] and upload result i in onComplete.
     */
    private val photoPaths = ArrayList<String>()
    // 每张待上传图片所属萌娃在 childRealList 中的位置
    private val photoChildIndexes = ArrayList<Int>()
    /**
     * Request entries for the selected, valid children; their photo ids are filled from upload
     * results before submission.
     */
    private var childRealList = ArrayList<PostSureActivityChildReal>()
    private lateinit var commonPresenter: CommonPresenter
    /**
     * Empty means there is no pending payment; it is set from pay_data in showOrderAddress and
     * checked in onActivityResult before querying the status.
     */
    private var orderId: String = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSureActivityOrderComponent.builder()
                .appComponent(appComponent)
                .sureActivityOrderModule(SureActivityOrderModule(this))
                .build()
                .inject(this)
    }

    override fun initView(bundle: Bundle?): Int = R.layout.activity_sure_order

    override fun initData(bundle: Bundle?) {

        // Applies the immersive status bar to the top bar's parent layout, with keyboard
        // adjustment enabled.
        ImmersionBar.with(this).titleBar(mTopBar.parent as LinearLayout).keyboardEnable(true).init()
        mTopBar.setTitle("确认订单")
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                killMyself()
            }
        })

        // Both extras are put by start(); a missing or differently typed activity extra makes this
        // cast throw.
        val bundle = intent.getParcelableExtra<Parcelable>(AppConstants.intentActivity)
        activity = bundle as Activity
        activityFee = intent.getParcelableExtra<ActivityFee>(AppConstants.intentActivityFee)

        // 初始化
        mLayoutSureChild.showRequirements(activity)
        // Must be created before the delayed child-list request and before showLoading's dismiss
        // listener can use it.
        commonPresenter = CommonPresenter(this)

        // The child-list request is posted 200 ms later, with the loading dialog shown first; the
        // list is delivered to showChild.
        mTopBar.postDelayed(object : Runnable {
            override fun run() {
                showLoading("正在获取信息...")
                commonPresenter.getChildList(TPApplication.instance.userID, 1, 99, 0)
            }
        }, 200)

        // 显示活动的详情
        mTVTitle.text = activity.title
        mTVTime.text = "${activity.start_at} 至 ${activity.end_at}"
        // Removes every comma, so "A,B" is shown as "AB".
        mTVAddr.text = activity.address.replace(",", "")
        // Only a value of 1 shows the WeChat row; null or any other value leaves the layout
        // default.
        if (activity.require_wechat?.toInt() == 1)
            mETWechat.parent.run { (this as ViewGroup).visibility = View.VISIBLE }

        if (activityFee == null) {
            mTVMoneyName.visibility = View.GONE
            mTVVipMoney.visibility = View.GONE
            mTVMoney.text = "免费"
            mTVPay.text = "立即报名"
        } else {
            mTVMoneyName.text = activityFee!!.name
            // "#.##" keeps at most two decimals and drops trailing zeros, so a price of 20.0 shows
            // "¥20/人" and 19.5 shows "¥19.5/人".
            mTVMoney.text = "¥${DecimalFormat("#.##").format(activityFee!!.price)}/人"
            if (activityFee!!.vip_price != null) {
                mTVVipMoney.visibility = View.VISIBLE
                mTVVipMoney.text = "¥${DecimalFormat("#.##").format(activityFee!!.vip_price)}/人"
            } else {
                mTVVipMoney.visibility = View.GONE
            }
        }

        // Every count change, from the plus/minus buttons or the selection listener, recomputes
        // the total.
        mTVNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshPriceView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mLayoutSureChild.setOnChildSelectChangeListener(object : ActivitySureChildLayout.OnChildSelectChangeListener {
            override fun onChildSelectChanged() {
                // The count shown follows the number of selected children, so selecting a third
                // child sets it to "3"; the refresh then re-checks vip status for the new
                // selection.
                var num = 0
                for (child in mLayoutSureChild.mChildList)
                    if (child.isSelect == true)
                        num++
                mTVNum.text = "$num"
                refreshPriceView()
            }
        })

    }

    /**
     * Shows "0/N" before the first progress callback, where N is the number of queued photos.
     */
    override fun onUploadStart() {
        showLoading("正在上传图片: 0/${photoPaths.size}")
    }

    /**
     * Results are matched by position: with children A (no photo), B and C (photos),
     * photoChildIndexes is [1, 2], so data[0] goes to B and data[1] to C. Any count mismatch stops
     * without submitting.
     */
    override fun onComplete(data: List<FileBefore>) {
        if (data.size == photoPaths.size) {
            for (index in data.indices) {
                childRealList[photoChildIndexes[index]].photo = data[index].file_id
            }
            submitOrder(childRealList)
        } else {
            hideLoading()
            showMessage("上传图片错误!")
        }
    }

    override fun onProgress(index: Int, size: Int) {
        showLoading("正在上传图片: $index/${size}")
    }

    /**
     * Hides the dialog rather than dismissing it, so the cancel flag set by the dismiss listener
     * stays untouched.
     */
    override fun onFail(msg: String?) {
        hideLoading()
        showMessage("上传图片失败:$msg")
    }

    @OnClick(R.id.iv_reduce, R.id.iv_plus, R.id.tv_pay)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_reduce -> {
                // The count text must parse as an integer; the minus button never goes below 1.
                val num = mTVNum.text.toString().toInt()
                if (num > 1) {
                    mTVNum.text = "${(num - 1)}"
                }
            }
            // There is no upper bound here; the pay step later requires exactly this many selected
            // children.
            R.id.iv_plus -> {
                val num = mTVNum.text.toString().toInt()
                mTVNum.text = "${(num + 1)}"
            }
            R.id.tv_pay -> {
                mLayoutSureChild.refreshSelectedChild()

                // Only a require_phone value of 1 makes the phone mandatory; the check is on the
                // trimmed length being exactly 11 characters, not on the characters being digits.
                if (activity.require_phone?.toInt() == 1) {
                    if (mETPhone.text.toString().trim().isEmpty()) {
                        showMessage("请填写手机号")
                        return
                    }
                    if (mETPhone.text.toString().trim().length != 11) {
                        showMessage("请填写正确的手机号")
                        return
                    }
                }

                if (activity.require_wechat?.toInt() == 1) {
                    if (mETWechat.text.toString().trim().isEmpty()) {
                        showMessage("请填写微信号")
                        return
                    }
                }

                val needChildNum = mTVNum.text.toString().toInt()
                // The three lists are cleared together so that indexes from an earlier tap cannot
                // mix with this one.
                childRealList.clear()
                photoPaths.clear()
                photoChildIndexes.clear()
                for (child in mLayoutSureChild.mChildList) {
                    if (child.isSelect ?: false) {
                        Timber.d("child: $child")
                        if (mLayoutSureChild.isChildValid(child)) {
                            // A missing photo id defaults to 0; onComplete overwrites it for
                            // children that have a local photoPath.
                            if (child.photo == null) child.photo = 0
                            if (!TextUtils.isEmpty(child.photoPath)) {
                                // Records the index this child is about to take in childRealList,
                                // which is its size before the add below.
                                photoChildIndexes.add(childRealList.size)
                                photoPaths.add(child.photoPath!!)
                            }
                            childRealList.add(PostSureActivityChildReal.setData(child))
                        } else {
                            // One invalid selected child aborts the whole submission without
                            // uploading anything.
                            return
                        }
                    }
                }

                // Together the two checks mean exactly equal: a count of 2 with 3 children
                // selected shows "请选择2个萌娃".
                if (childRealList.size >= needChildNum && childRealList.size <= needChildNum) {

                    // With photos, submission waits until onComplete succeeds; without photos, the
                    // order is sent at once.
                    if (photoPaths.isNotEmpty())
                        commonPresenter.uploadImages(photoPaths, this)
                    else
                        submitOrder(childRealList)

                } else {
                    ToastUtils.showShort("请选择${needChildNum}个萌娃")
                }

            }
        }
    }

    /**
     * Clears orderId first, so a returning payment page cannot query the order of an earlier
     * attempt. The request carries the fixed text "地址" and fee id 0 when free, and is serialized
     * with the app component's Gson.
     */
    private fun submitOrder(childList: List<PostSureActivityChildReal>) {
        orderId = ""
        val postActivity = PostSureActivity(
                activity.id,
                mETPhone.text.toString().trim(),
                mETWechat.text.toString().trim(),
                "地址",
                mETNote.text.toString().trim(),
                activityFee?.id ?: 0,
                childList)
        mPresenter?.submitOrder(ArmsUtils.obtainAppComponentFromContext(this).gson().toJson(postActivity))
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPriceView() {
        if (activityFee == null) {
            mTVPay.text = "立即报名"
            mTVAllMoney.text = "免费"
        } else {
            mTVPay.text = "去支付"
            val num = mTVNum.text.toString().toInt()
            mTVAllMoney.text = "¥${DecimalFormat("#.##").format(num * (activityFee?.price ?: 0f))}"
            if (activityFee?.vip_price != null) {
                for (child in mLayoutSureChild.mChildList) {
                    val childStarId = child.child_star_id
                    if (child.isSelect == true && childStarId != null && childStarId > 0) {
                        // The lookup uses indexOf with a ChildStar built from the id alone, so
                        // each selected child_star_id must match an entry in childStarList.
                        val childStar = childStarList[childStarList.indexOf(ChildStar(childStarId))]
                        if (childStar.vip ?: false) {
                            val num = mTVNum.text.toString().toInt()
                            // If any selected child with a positive id is vip, the whole total
                            // uses vip_price. For example, 3 × 19.9 gives "¥59.7".
                            mTVAllMoney.text = "¥${DecimalFormat("#.##").format(num * (activityFee?.vip_price ?: 0f))}"
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the list for vip lookups and hands it to the layout, casting it to MutableList.
     */
    override fun showChild(childList: List<ChildStar>) {
        this.childStarList = childList
        mLayoutSureChild.addStarChildren(childList as MutableList<ChildStar>)

    }

    /**
     * Without pay_data, the sign-up is complete and dismissing the popup returns RESULT_OK.
     * Otherwise order_id and the payment url must both be non-null; orderId is saved before the
     * payment page opens.
     */
    override fun showOrderAddress(enroll: ActivityOrderEnroll) {
        if (enroll.pay_data == null) {
            RegisterPopup(this, "报名成功", "确定").setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    setResult(RESULT_OK)
                    killMyself()
                }
            }).showPopupWindow()
        } else {
            orderId = enroll.pay_data?.order_id!!
            YouZanActivity.startForResult(
                    AppConstants.youZanRequestCode, this, enroll.pay_data?.options?.url!!, "活动支付")
        }
    }

    /**
     * Success closes the screen with RESULT_OK, failure only shows a toast, and any other status
     * shows a popup but keeps the screen open.
     */
    override fun showPayStatus(data: PayStatus) {
        if (data.status == AppConstants.payStatusSuccess) {
            RegisterPopup(this, "支付成功,报名成功", "确定").setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    setResult(RESULT_OK)
                    killMyself()
                }
            }).showPopupWindow()
        } else if (data.status == AppConstants.payStatusFail) {
            showMessage("支付失败")
        } else {
            RegisterPopup(this, "结果处理中,请稍后查询", "确定").showPopupWindow()
        }
    }

    /**
     * Only RESULT_OK results are handled: the payment request code queries the status if an order
     * is pending, and 188 delivers the picture selector's result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.youZanRequestCode) {
                if (orderId.isNotEmpty())
                    commonPresenter.queryPayStatus(orderId)
            } else if (requestCode == 188) {
                // 图片选择结果回调
                val photoList = PictureSelector.obtainMultipleResult(data)
                // 取第一张图片，压缩过则用压缩后的路径，否则用原图路径
                val photo = photoList[0]
                if (photo.isCompressed) {
                    mLayoutSureChild.setPhotoPath(photo.compressPath)
                } else {
                    mLayoutSureChild.setPhotoPath(photo.path)
                }


            }
        }

    }

    /**
     * 显示加载动画对话框
     */
    override fun showLoading(tip: String) {
        // The dialog is created once and then reused, with only its message changing; dismissing
        // it, including in onDestroy, sets the presenter's cancelled flag.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, tip)
            loadingDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    commonPresenter.setCancelled(true)
                }
            })
        }
        loadingDialog?.setMessage(tip)
        loadingDialog?.show()
    }

    /**
     * Does nothing; every loading call in this screen passes a message.
     */
    override fun showLoading() {
    }

    override fun showCommonLoading(tip: String) {
        showLoading(tip)
    }

    /**
     * 隐藏加载动画对话框
     */
    override fun hideLoading() {
        loadingDialog?.hide()
    }

    /**
     * Dismisses the dialog before super.onDestroy so it does not outlive the window; this also
     * fires the dismiss listener, which sets the presenter's cancelled flag.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * 展示指示性信息
     */
    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * 启动页面
     */
    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        // The back button and both success popups exit through here, so the picture selector's
        // cache is cleared before finishing.
        PictureFileUtils.deleteCacheDirFile(this)
        finish()
    }

    companion object {

        /**
         * 启动此页面
         *
         * @param cxt
         * @param activity
         */
        fun start(cxt: android.app.Activity, fee: ActivityFee?, activity: Activity) {
            val intent = Intent(cxt, SureActivityOrderActivity::class.java)
            intent.putExtra(AppConstants.intentActivityFee, fee)
            intent.putExtra(AppConstants.intentActivity, activity)
            cxt.startActivityForResult(intent, AppConstants.requestSureActivityOrder)
        }
    }
}
