/*
 * Shows one of the user's circular sign-ups with its order, and lets the user pay, cancel or
 * delete it. The activity reads the sign-up from the launching intent and asks CommonPresenter for
 * the order. The presenter answers through the show* callbacks, and showOrderDetail fills the
 * screen from both the sign-up and the order. Payment runs in three steps: a pay-info request,
 * then YouZanActivity for the checkout, then a status query once that activity returns. Every
 * action that succeeds sets RESULT_OK before finishing, so the caller can reload its list.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.Order
import com.lorvoto.txhui.mvp.model.entity.PayData
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader
import razerdp.basepopup.BasePopupWindow

class MySignCircularDetailActivity : BaseActivity<EmptyP>() {


    companion object {

        /**
         * Status codes matched against mSignCircular.status in bindOrderDetail to choose the
         * status text, the top-bar action and the money rows.
         */
        var pendingPayStatus = 1
        var signedUpStatus = 2
        var cancelledStatus = 3
        var refundingStatus = 4
        var refundedStatus = 5

        /**
         * When the launch flag equals this value, showOrderDetail starts payment on its own as
         * soon as the order has loaded.
         */
        var payRequestCode = 99

        /**
         * Started for result with circularRequestCode, so the caller receives the RESULT_OK set
         * after a cancel, delete or successful payment; flag becomes launchFlag.
         */
        fun start(cxt: Activity,flag:Int,signCircular: CircularEnroll) {
            val intent = Intent(cxt, MySignCircularDetailActivity::class.java)
            intent.putExtra(AppConstants.intentType, flag)
            intent.putExtra(AppConstants.intentCircular, signCircular)
            cxt.startActivityForResult(intent,AppConstants.circularRequestCode)
        }
    }

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView//活动名称

    @BindView(R.id.tv_type)
    lateinit var tvType: TextView//活动类型

    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView//剩余时间

    @BindView(R.id.tv_money)
    lateinit var tvMoney: TextView//活动金额

    @BindView(R.id.tv_status)
    lateinit var tvStatus: TextView//状态

    @BindView(R.id.tv_role_name)
    lateinit var tvRoleName: TextView//角色

    @BindView(R.id.layout_child)
    lateinit var layoutChild: LinearLayout

    @BindView(R.id.tv_order_num)
    lateinit var tvOrderNum: TextView//订单号

    @BindView(R.id.tv_created_time)
    lateinit var tvCreatedTime: TextView//创建时间

    @BindView(R.id.tv_role_money)
    lateinit var tvRoleMoney: TextView//角色薪资

    @BindView(R.id.tv_real_money)
    lateinit var tvRealMoney: TextView//实付金额

    @BindView(R.id.btn_pay)
    lateinit var btnPay: Button

    @BindView(R.id.tv_money_status)
    lateinit var tvMoneyStatus: TextView


    private var launchFlag = -1//等于 payRequestCode 时，加载订单后直接发起支付

    lateinit var mSignCircular: CircularEnroll

    /**
     * Created on first use by showLoading and reused afterwards, so only its message changes
     * between requests.
     */
    private var loadingDialog: TipDialog? = null


    /**
     * Filled by showContinuePay; while it is empty, recheckPayment sends no query because no
     * checkout has started.
     */
    private var payOrderId = ""


    private lateinit var mCommonPresenter: CommonPresenter

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_sign_circular_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Pads the top bar's parent layout so the title bar sits below the immersive status bar.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            onBackPressed()
        }
        mTopBar.setTitle("活动详情")
        // The default of -1 never equals payRequestCode (99), so a launch without a flag does not
        // start payment.
        launchFlag = intent.getIntExtra(AppConstants.intentType, -1)
        mSignCircular = intent.getParcelableExtra(AppConstants.intentCircular)
        mCommonPresenter = CommonPresenter(this)
        // Every other field is filled only when the presenter answers through showOrderDetail.
        mCommonPresenter.getOrderDetail(mSignCircular.order_id)

    }

    /**
     * Role pay is the order price divided by quantity, so a price of 300 with quantity 3 shows
     * ¥100.
     */
    override fun showOrderDetail(data: Order) {
        tvRoleMoney.text = "¥${data.price/data.quantity}"
        tvRealMoney.text = "¥${data.real_paid_amount}"
        // Runs after the paid amount is set, so the pending-payment branch below can replace that
        // text.
        bindOrderDetail(data)
        // Reuses the pay button's handler, so auto-payment follows the same loading and pay-info
        // path as a tap.
        if (launchFlag == payRequestCode) {
            onViewClicked(btnPay)
        }
    }

    private fun bindOrderDetail(order: Order) {
        tvTitle.text = mSignCircular.circular.title
        // Any type other than 1 gets the pink "paid" tag; type 1 shows the circular's own type
        // text in the neutral style.
        if (mSignCircular.circular.circular_type != 1) {
            tvType.text = "付费演"
            tvType.setBackgroundResource(R.drawable.bg_border_pink)
            tvType.setTextColor(resources.getColor(R.color.colorPink))
        } else {
            tvType.text = mSignCircular.circular.type
            tvType.setBackgroundResource(R.drawable.bg_border)
            tvType.setTextColor(resources.getColor(R.color.colorTextTip))
        }

        // A positive day count shows the days left, e.g. 3 gives "剩余3天截至报名"; zero or a negative
        // count shows that sign-up is closed.
        val time = ApiUtils.getDaysSince(mSignCircular.circular.deadline_at!!)
        if (time > 0) {
            tvTime.text = "剩余" + time + "天截至报名"
        } else {
            tvTime.text = "已截至报名"
        }

        // The two special price constants are checked before zero, so they are never shown as
        // "免费"; any other value, such as 200, shows as "200元".
        if (mSignCircular.circular.price == AppConstants.priceSelfQuote) {
            tvMoney.text = "自报价"
        } else if (mSignCircular.circular.price == AppConstants.priceNegotiable) {
            tvMoney.text = "面议"
        } else {
            if (mSignCircular.circular.price == 0) {
                tvMoney.text = "免费"
            } else {
                tvMoney.text = "" + mSignCircular.circular.price + "元"
            }

        }

        // Refunded and cancelled sign-ups get a delete action, while pending and signed-up ones
        // get a cancel action. A refunding sign-up gets no action, and a status outside these five
        // leaves the layout's default text.
        when(mSignCircular.status){
            refundingStatus->{
                tvStatus.text="退款中"
            }
            refundedStatus->{
                tvStatus.text="退款成功"
                mTopBar.addRightTextButton("删除订单", R.id.topbar_right).setOnClickListener {
                    showDeleteDialog()
                }
            }
            pendingPayStatus->{
                tvStatus.text="待支付"
                mTopBar.addRightTextButton("取消报名", R.id.topbar_right).setOnClickListener {
                    showCancelDialog()
                }
                // Overwrites the ¥ amount set in showOrderDetail with the full order price,
                // without the currency sign.
                tvRealMoney.text=""+order.price
                // The pay button appears only for a pending payment, but onViewClicked is still
                // called directly when auto-pay is requested.
                btnPay.visibility= View.VISIBLE
                tvMoneyStatus.text="待支付"
            }
            signedUpStatus->{
                tvStatus.text="报名成功"
                mTopBar.addRightTextButton("取消报名", R.id.topbar_right)
                        .setOnClickListener {
                            showCancelDialog()
                        }
            }
            cancelledStatus->{
                tvStatus.text="已取消报名"
                mTopBar.addRightTextButton("删除订单", R.id.topbar_right).setOnClickListener {
                    showDeleteDialog()
                }
                // A cancelled sign-up hides both the money status and the paid amount.
                tvMoneyStatus.visibility=View.GONE
                tvRealMoney.visibility=View.GONE
            }
        }

        tvRoleName.text = mSignCircular.circular_role.name

        // layoutChild is an included item layout; its own tv_name, tv_status and iv_header are
        // looked up inside it, not in the activity layout.
        var tvChildName = layoutChild.findViewById<TextView>(R.id.tv_name)
        tvChildName.text = mSignCircular.child_star.name

        var tvChildStatus = layoutChild.findViewById<TextView>(R.id.tv_status)
        tvChildStatus.visibility = View.GONE

        // Loads the child's avatar cropped to a circle.
        ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
                .loadImage(this, ImageLoader.builder().load(mSignCircular.child_star.thumbAvatar).circle(true).into(layoutChild.findViewById<ImageView>(R.id.iv_header)).build())


        tvOrderNum.text = "订单编号: " + mSignCircular.order_id

        tvCreatedTime.text = "创建时间: " + mSignCircular.created_at


    }

    /**
     * Confirming shows the loading dialog and asks for deletion; success comes back through
     * showDelOrderSuccess.
     */
    private fun showDeleteDialog() {
        ConfirmPopup(this)
                .setContent("确定要删除该活动订单吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确认", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {

                        showLoading("正在删除...")
                        mCommonPresenter.deleteOrder(mSignCircular.order_id)

                    }

                    override fun onCancel(popup: BasePopupWindow) {

                        //取消
                    }

                }).showPopupWindow()
    }

    /**
     * The result is set only when the popup is dismissed, so the screen stays open until the user
     * acknowledges it.
     */
    override fun showCancleOrderSuccess() {
        RegisterPopup(this, "取消报名成功", "确定")
                .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {

                        setResult(Activity.RESULT_OK)
                        killMyself()
                    }
                })
                .showPopupWindow()
    }

    /**
     * Confirming starts the cancel request; success comes back through showCancleOrderSuccess.
     */
    private fun showCancelDialog() {
        ConfirmPopup(this)
                .setContent("确定要取消该通告报名吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确认", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                        showLoading("正在取消...")
                        mCommonPresenter.cancelOrder(mSignCircular.order_id)


                    }

                    override fun onCancel(popup: BasePopupWindow) {
                        //取消
                    }

                }).showPopupWindow()
    }

    /**
     * Closes the screen with RESULT_OK after the user dismisses the confirmation.
     */
    override fun showDelOrderSuccess() {
        RegisterPopup(this, "删除订单成功", "确定")
                .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {

                        setResult(Activity.RESULT_OK)
                        killMyself()
                    }
                })
                .showPopupWindow()
    }

    /**
     * Keeps the order id from the pay data for the later status query, then opens the checkout
     * link for a result.
     */
    override fun showContinuePay(payData: PayData) {
        payOrderId = payData.order_id
        val link = payData.options.url!!
        YouZanActivity.startForResult(AppConstants.youZanRequestCode,this, link, "活动支付")

    }

    /**
     * Called both from the button and from showOrderDetail; it always asks for fresh pay info for
     * the sign-up's order.
     */
    @OnClick(R.id.btn_pay)
    fun onViewClicked(view: View) {
        showLoading("正在获取支付信息...")
        mCommonPresenter.getContinuePayInfo(mSignCircular.order_id)
    }

    /**
     * Queries the order only if a checkout was started on this screen.
     */
    private fun recheckPayment() {
        if (!payOrderId.isNullOrEmpty()) {
            mCommonPresenter.queryPayStatus(payOrderId)
        }
    }

    /**
     * Success closes the screen with RESULT_OK once acknowledged, failure only shows a toast, and
     * any other status asks the user to check again later while keeping the screen open.
     */
    override fun showPayStatus(data: PayStatus) {
        if (data.status == AppConstants.payStatusSuccess) {
            RegisterPopup(this, "支付成功", "确定")
                    .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            setResult(Activity.RESULT_OK)
                            killMyself()
                        }
                    })
                    .showPopupWindow()
        } else if (data.status == AppConstants.payStatusFail) {
            showMessage("支付失败")
        } else {
            RegisterPopup(this, "结果处理中,请稍后查询", "确定")
                    .showPopupWindow()
        }
    }


    /**
     * Only a RESULT_OK from the checkout triggers the status query; any other result leaves the
     * order as shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.youZanRequestCode) {
                //点击完成，重新获取最新的订单状态
                recheckPayment()
            }
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun showCommonLoading(text: String) {
        showLoading(text)
    }

    /**
     * The dismiss listener is attached once, when the dialog is created; it marks the presenter as
     * cancelled.
     */
    fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, text)
            loadingDialog!!.setOnDismissListener {
                mCommonPresenter.setCancelled(true)
            }
        }
        loadingDialog!!.setMessage(text)
        loadingDialog!!.show()
    }

    /**
     * Safe to call before any loading dialog exists.
     */
    override fun hideLoading() {
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }

    override fun killMyself() {
        finish()
    }


}
