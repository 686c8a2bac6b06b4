/*
 * Shows one activity sign-up order and lets the user pay for it, cancel the sign-up or delete the
 * order, depending on the enrollment status. The enrollment arrives in the launch intent, and
 * initData asks CommonPresenter for the order. The presenter answers through the show* callbacks:
 * showOrderDetail fills the views, and the pay, cancel and delete flows each start with a loading
 * dialog and end in a popup. When that popup is dismissed the activity finishes with RESULT_OK.
 * Payment leaves for YouZanActivity, and its result comes back in onActivityResult, which triggers
 * a status query.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.Order
import com.lorvoto.txhui.mvp.model.entity.PayData
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.fragment.MyActivityFragment
import com.lorvoto.txhui.mvp.ui.layout.SignActivityChildLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader
import razerdp.basepopup.BasePopupWindow

class MyOrderDetailActivity : BaseActivity<EmptyP>() {

    /**
     * Callers pass typeCancel or typePay so that, once the detail loads, the screen opens the
     * cancel confirmation or starts payment by itself. Any other type only displays the order.
     */
    companion object {
        private val TYPE_NORMAL = 1
        val typeCancel = 2
        val typePay = 3

        val resultDeleted = 66
        val resultPaid = 67

        /**
         * Opens the screen for a result under orderDetailRequestCode, so the caller's
         * onActivityResult hears about a delete, cancel or payment. It is the expected way to put
         * the enrollment extra that initData requires.
         */
        fun start(cxt: Activity, type: Int, enroll: ActivityEnroll) {
            val intent = Intent(cxt, MyOrderDetailActivity::class.java)
            intent.putExtra(AppConstants.intentType, type)
            intent.putExtra(AppConstants.intentActivityEnroll, enroll)
            cxt.startActivityForResult(intent, AppConstants.orderDetailRequestCode)
        }
    }

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.iv_poster)
    lateinit var ivPoster: QMUIRadiusImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_vip)
    lateinit var tvVip: QMUIRoundButton
    @BindView(R.id.tv_status)
    lateinit var tvStatus: TextView
    @BindView(R.id.tv_deadline)
    lateinit var tvDeadline: TextView
    @BindView(R.id.tv_addr)
    lateinit var tvAddr: TextView
    @BindView(R.id.tv_contact)
    lateinit var tvContact: TextView
    @BindView(R.id.tv_sign_phone)
    lateinit var tvSignPhone: TextView
    @BindView(R.id.tv_sign_wechat)
    lateinit var tvSignWechat: TextView
    @BindView(R.id.layout_sign_info)
    lateinit var layoutSignInfo: LinearLayout

    @BindView(R.id.tv_order_num)
    lateinit var tvOrderNum: TextView
    @BindView(R.id.tv_created_time)
    lateinit var tvCreatedTime: TextView

    @BindView(R.id.tv_item_money)
    lateinit var tvItemMoney: TextView
    @BindView(R.id.tv_money)
    lateinit var tvMoney: TextView
    @BindView(R.id.tv_coupons)
    lateinit var tvCoupons: TextView
    @BindView(R.id.tv_money_name)
    lateinit var tvMoneyName: TextView
    @BindView(R.id.tv_real_money)
    lateinit var tvRealMoney: TextView

    @BindView(R.id.btn_pay)
    lateinit var btnPay: Button

    /**
     * Built by hand in initData rather than injected, since setupActivityComponent is empty. Until
     * then every ?. call on it does nothing.
     */
    private var mCommonPresenter: CommonPresenter? = null

    /**
     * One dialog is created lazily and reused for every loading message.
     */
    private var loadingDialog: TipDialog? = null

    /**
     * Defaults to 1 when the extra is absent, which matches neither typeCancel nor typePay.
     */
    private var type = 0
    private lateinit var mActivityEnroll: ActivityEnroll
    /**
     * Set only by showContinuePay. Empty means no payment has been started, and queryPayStatus
     * then skips the query.
     */
    private var payOrderId: String = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        // ImmersionBar pads the top bar's parent layout so the bar sits below the status bar.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back)
                .setOnClickListener { onBackPressed() }
        mTopBar.setTitle("活动详情")
        type = intent.getIntExtra(AppConstants.intentType, 1)
        // The extra must be present. A null value assigned to this non-null lateinit property
        // throws at once.
        mActivityEnroll = intent.getParcelableExtra(AppConstants.intentActivityEnroll)

        // The presenter must exist before the request on the next lines, or the request is
        // silently skipped.
        mCommonPresenter = CommonPresenter(this)
        showLoading("正在获取订单详情...")
        mCommonPresenter?.getOrderDetail(mActivityEnroll.order_id)
    }

    override fun showDelOrderSuccess() {
        val popup = RegisterPopup(this, "删除订单成功", "确定")
        popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                finish(resultDeleted)
            }
        }).showPopupWindow()
    }

    /**
     * The money views are set before fillOrderInfo because the unpaid branch there overwrites
     * tvRealMoney with order.price. The automatic pay or cancel runs last, after the views and
     * buttons are in place.
     */
    override fun showOrderDetail(data: Order) {
        if (data.price == 0) {
            tvMoney.text = "¥0"
            tvRealMoney.text = "${data.real_paid_amount}"
        } else {
            // Integer division gives the unit price: price 100 with quantity 3 shows "¥33*3". When
            // price is nonzero, quantity must be nonzero, since Int division by zero throws
            // ArithmeticException.
            tvMoney.text = "¥${data.price / data.quantity}*${data.quantity}"
            tvRealMoney.text = "${data.real_paid_amount}"
        }
        fillOrderInfo(data)
        if (type == typePay) {
            // Reuses the pay button's click path, so typePay starts exactly the same flow as a
            // tap.
            onViewClicked(btnPay)
        } else if (type == typeCancel) {
            confirmCancelSignup()
        }
    }

    /**
     * Most fields come from the enrollment passed in the intent, not from the fetched order. The
     * order supplies only the price shown in the unpaid case.
     */
    private fun fillOrderInfo(order: Order) {
        val imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
        imageLoader.loadImage(this, ImageLoader.builder()
                .load(mActivityEnroll.activity.cover)
                .into(ivPoster).setCircle(true)
                .build())
        tvTitle.text = mActivityEnroll.activity.title
        // The !! throws if deadline_at is null. Zero or negative remaining days show the closed
        // text; 5 shows "5天后截至报名".
        val remainDays = ApiUtils.getDaysSince(mActivityEnroll.activity.deadline_at!!)
        if (remainDays <= 0) {
            tvDeadline.text = "已截至报名"
        } else {
            tvDeadline.text = "${remainDays}天后截至报名"
        }
        // Removes every comma, so "A,B,C" becomes "ABC".
        tvAddr.text = mActivityEnroll.activity.address.replace(",", "")
        // The status picks the label and which top-bar action, if any, is added. Statuses outside
        // these cases leave both untouched.
        when (mActivityEnroll.status) {
            MyActivityFragment.detailCode -> {
                tvStatus.text = "退款中"
            }
            MyActivityFragment.noteCode -> {
                tvStatus.text = "退款成功"
                mTopBar.addRightTextButton("删除订单", R.id.topbar_right)
                        .setOnClickListener {
                            confirmDelete()
                        }
            }
            MyActivityFragment.unpaidCode -> {
                tvStatus.text = "待支付"
                mTopBar.addRightTextButton("取消报名", R.id.topbar_right)
                        .setOnClickListener {
                            confirmCancelSignup()
                        }
                tvRealMoney.text = "${order.price}"
                btnPay.visibility = View.VISIBLE
            }
            MyActivityFragment.payCode -> {
                tvStatus.text = "待参与"
                // A paid enrollment can be cancelled here only when the activity itself is free.
                if (mActivityEnroll.activity.price == 0) {
                    mTopBar.addRightTextButton("取消报名", R.id.topbar_right)
                            .setOnClickListener {
                                confirmCancelSignup()
                            }

                }
            }
            MyActivityFragment.viewCode -> {
                tvStatus.text = "已完成"
                mTopBar.addRightTextButton("删除订单", R.id.topbar_right)
                        .setOnClickListener {
                            confirmDelete()
                        }
            }
            MyActivityFragment.cancelCode -> {
                tvStatus.text = "已取消报名"
                mTopBar.addRightTextButton("删除订单", R.id.topbar_right)
                        .setOnClickListener {
                            confirmDelete()
                        }
            }
        }

        // The null check is redundant with == 1 but harmless: only an explicit 1 shows the VIP
        // badge.
        if (mActivityEnroll.activity.require_vip != null && mActivityEnroll.activity.require_vip == 1) {
            tvVip.visibility = View.VISIBLE
        } else tvVip.visibility = View.GONE

        // Phone and WeChat views become visible only when the value is non-empty. Otherwise they
        // keep the visibility set in the layout.
        if (!TextUtils.isEmpty(mActivityEnroll.phone)) {
            tvSignPhone.text = mActivityEnroll.phone
            tvSignPhone.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(mActivityEnroll.wechat)) {
            tvSignWechat.text = mActivityEnroll.wechat
            tvSignWechat.visibility = View.VISIBLE
        }

        // Each child row is inflated with attachToRoot false and then added explicitly, in list
        // order, and bound with its position.
        for (index in 0 until mActivityEnroll.child_stars.size) {
            val layout = LayoutInflater.from(this)
                    .inflate(R.layout.item_sign_activity_child, layoutSignInfo, false) as SignActivityChildLayout
            layout.bindChild(index, mActivityEnroll.child_stars[index])
            layoutSignInfo.addView(layout)
        }

        tvOrderNum.text = "订单编号: ${mActivityEnroll.order_id}"
        tvCreatedTime.text = "创建时间: ${mActivityEnroll.created_at}"

    }

    /**
     * Also called directly from showOrderDetail for typePay. The pay branch's answer arrives in
     * showContinuePay.
     */
    @OnClick(R.id.tv_contact, R.id.btn_pay)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_contact -> {
                ApiUtils.callPhone(this, mActivityEnroll.activity.contact)
            }
            R.id.btn_pay -> {
                showLoading("正在获取支付信息...")
                mCommonPresenter?.getContinuePayInfo(mActivityEnroll.order_id)
            }
        }
    }

    override fun showContinuePay(payData: PayData) {
        // Stored before leaving, because onActivityResult queries the payment status by this id.
        payOrderId = payData.order_id
        YouZanActivity.startForResult(AppConstants.youZanRequestCode, this,
                payData.options.url!!, "活动支付")
    }

    /**
     * Ends the same way as a delete: finish(resultDeleted) when the popup closes.
     */
    override fun showCancleOrderSuccess() {
        val popup = RegisterPopup(this, "取消报名成功", "确定")
        popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                finish(resultDeleted)
            }
        }).showPopupWindow()
    }

    /**
     * Choosing cancel only closes the popup. Choosing sure shows the loading dialog and asks the
     * presenter to delete, and success comes back through showDelOrderSuccess.
     */
    private fun confirmDelete() {
        val confirmPopup = ConfirmPopup(this)
        confirmPopup
                .setContent("确定要删除该活动订单吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确认", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(basePopup: BasePopupWindow) {
                        showLoading("正在删除订单...")
                        mCommonPresenter?.deleteOrder(mActivityEnroll.order_id)
                    }

                    override fun onCancel(basePopup: BasePopupWindow) {
                    }
                }).showPopupWindow()
    }

    /**
     * Same confirm pattern as confirmDelete. Success returns through showCancleOrderSuccess.
     */
    private fun confirmCancelSignup() {
        val confirmPopup = ConfirmPopup(this)
        confirmPopup
                .setContent("确定要取消该活动报名吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确认", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(basePopup: BasePopupWindow) {
                        showLoading("正在取消报名...")
                        mCommonPresenter?.cancelOrder(mActivityEnroll.order_id)
                    }

                    override fun onCancel(basePopup: BasePopupWindow) {
                    }
                }).showPopupWindow()
    }

    private fun queryPayStatus() {
        if (payOrderId.isEmpty()) return
        mCommonPresenter?.queryPayStatus(payOrderId)
    }

    /**
     * Only success finishes the screen, after its popup is dismissed. Failure shows a toast, and a
     * pending status shows a popup that leaves the screen open for another try.
     */
    override fun showPayStatus(data: PayStatus) {
        if (data.status == AppConstants.payStatusSuccess) {
            val popup = RegisterPopup(this, "支付成功", "确定")
            popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    finish(resultPaid)
                }
            }).showPopupWindow()
        } else if (data.status == AppConstants.payStatusFail) {
            showMessage("支付失败")
        } else {
            val popup = RegisterPopup(this, "结果处理中,请稍后查询", "确定")
            popup.showPopupWindow()
        }
    }

    override fun showCommonLoading(text: String) {
        showLoading(text)
    }

    /**
     * The dismiss listener is attached once, when the dialog is first created. Whenever the dialog
     * reports dismissal, including through hideLoading, the presenter is told setCancelled(true).
     */
    fun showLoading(text: String) {
        if (null == loadingDialog) {
            loadingDialog = TipDialog(this, text)
            loadingDialog!!.setOnDismissListener { dialog -> mCommonPresenter?.setCancelled(true) }
        }
        loadingDialog!!.setMessage(text)
        loadingDialog!!.show()
    }

    /**
     * The presenter's text-less loading request is ignored. Loading is shown only through
     * showCommonLoading or direct showLoading(text) calls.
     */
    override fun showLoading() {}

    override fun hideLoading() {
        if (null != loadingDialog) {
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return from the payment screen triggers no status query.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            AppConstants.youZanRequestCode -> {
                queryPayStatus()
            }
        }
    }

    // The code is not passed on; the caller always receives RESULT_OK.
    fun finish(code: Int) {
        // Every finish path, whether deleted, cancelled or paid, goes through here.
        setResult(Activity.RESULT_OK)
        killMyself()
    }

}
