/*
 * Shows the detail of one activity enrollment order and drives its follow-up actions: paying,
 * cancelling the enrollment, deleting the order and calling the contact number. On start it reads
 * an entry mode and an ActivityEnroll from the launching Intent and fetches the order through
 * CommonPresenter. showOrderDetail then fills the price fields, calls bindEnrollDetail for
 * everything else, and opens the pay flow or the cancel confirmation when the entry mode asks for
 * it. Payment runs in YouZanActivity; when that screen returns RESULT_OK, the kept pay order id is
 * used to query and show the pay status. A successful delete, cancel or payment closes the screen
 * with RESULT_OK so the caller that used start() can react.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.di.component.DaggerMyActivityDetailComponent
import com.lorvoto.txhui.di.module.MyActivityDetailModule
import com.lorvoto.txhui.mvp.contract.MyActivityDetailContract
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll
import com.lorvoto.txhui.mvp.model.entity.ActivityOrderEnroll
import com.lorvoto.txhui.mvp.model.entity.Order
import com.lorvoto.txhui.mvp.model.entity.PayData
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.MyActivityDetailPresenter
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

/**
 * 活动详情页面
 */
class MyActivityDetailActivity : BaseActivity<MyActivityDetailPresenter>(), MyActivityDetailContract.View {
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.tv_status)
    lateinit var tvStatus: TextView
    @BindView(R.id.iv_poster)
    lateinit var ivPoster: QMUIRadiusImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_deadline)
    lateinit var tvDeadline: TextView
    @BindView(R.id.tv_addr)
    lateinit var tvAddr: TextView
    @BindView(R.id.tv_vip)
    lateinit var tvVip: QMUIRoundButton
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
    @BindView(R.id.tv_coupons)
    lateinit var tvCoupons: TextView
    @BindView(R.id.tv_item_money)
    lateinit var tvItemMoney: TextView
    @BindView(R.id.tv_money_name)
    lateinit var tvMoneyName: TextView
    @BindView(R.id.tv_money)
    lateinit var tvMoney: TextView
    @BindView(R.id.tv_real_money)
    lateinit var tvRealMoney: TextView
    @BindView(R.id.btn_pay)
    lateinit var btnPay: Button
    @BindView(R.id.tv_contact)
    lateinit var tvContact: TextView

    /**
     * Read from the launching Intent in initData, before any other method uses it. Every later
     * request takes its order_id from here, and most displayed fields come from it too.
     */
    private lateinit var mActivityEnroll: ActivityEnroll
    /**
     * Created in initData rather than injected. It carries the order detail, pay, cancel, delete
     * and pay-status requests, and their results come back through the matching show* callbacks
     * below.
     */
    private var mCommonPresenter: CommonPresenter? = null
    /**
     * Created lazily by showLoading(text) and reused for every later request.
     */
    private var loadingDialog: TipDialog? = null

    /**
     * Compared with modePay and modeCancel in showOrderDetail. It defaults to 1 when the Intent
     * has no value.
     */
    private var entryMode: Int = 0  //1 默认 2 取消报名 3 付款

    /**
     * Stays empty until a pay flow starts. continuePayIfNeeded only queries the pay status when it
     * is non-empty, so returning from YouZanActivity without a stored id does nothing.
     */
    private var payOrderId = ""

    /**
     * Builds the Dagger component with a module bound to this view, which injects the presenter
     * declared by the BaseActivity type parameter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMyActivityDetailComponent.builder().appComponent(appComponent)
                .myActivityDetailModule(MyActivityDetailModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)//使用ImmersionBar修改全屏时的TitleBar为真实Bar的位置


        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        mTopBar.setTitle("活动详情")


        // The loading dialog is shown before the request, so the user sees progress while the
        // order detail loads.
        entryMode = intent.getIntExtra(AppConstants.intentType, 1)
        mActivityEnroll = intent.getParcelableExtra(AppConstants.intentActivityEnroll)
        mCommonPresenter = CommonPresenter(this)


        showLoading("正在获取订单详情...")
        mCommonPresenter?.getOrderDetail(mActivityEnroll.order_id)
    }

    override fun showDelOrderSuccess() {
        val registerPopup = RegisterPopup(this, "删除订单成功", "确定")
        registerPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                finish(resultDeleted)
            }
        }).showPopupWindow()
    }

    override fun showOrderDetail(data: Order) {

        // A zero price shows "¥0". Otherwise the unit price is shown as price divided by quantity,
        // followed by the quantity. For example, price 300 and quantity 3 give "¥100*3".
        if (data.price==0){
            tvMoney.text = "¥0"
            tvRealMoney.setText("" + data.real_paid_amount)
        }else{
            tvMoney.text = "¥" + data.price / data.quantity  + "*" + data.quantity
            tvRealMoney.setText("" + data.real_paid_amount )
        }

        // Bound only after the order arrives, because the unpaid branch overwrites tvRealMoney
        // with order.price.
        bindEnrollDetail(data)

        // Mode 3 behaves as if the pay button were tapped, and mode 2 opens the cancel
        // confirmation directly. These run only once the details are on screen.
        if (entryMode == modePay){
            onViewClicked(btnPay)
        }else if(entryMode == modeCancel){
            confirmCancelEnroll()
        }

    }

    /**
     * Reads the displayed values from mActivityEnroll and uses the fetched order only for the
     * unpaid price. Each status adds at most one right-hand button to the top bar.
     */
    private fun bindEnrollDetail(order: Order) {
        //活动封面
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageLoader.builder().url(mActivityEnroll.activity.cover ?: "").imageView(ivPoster).isCenterCrop(true).build())


        //活动标题
        tvTitle.text = mActivityEnroll.activity.title
        //报名截止
        val daysLeft = ApiUtils.getDaysSince(mActivityEnroll.activity.deadline_at!!)
        // Zero or negative days left means enrollment is closed. For example, 3 shows "3天后截至报名".
        if (daysLeft <= 0) {
            tvDeadline.text = "已截至报名"
        } else {
            tvDeadline.text = daysLeft.toString() + "天后截至报名"
        }
        //活动地址
        tvAddr.text = mActivityEnroll.activity.address.replace(",", "")
        //订单状态
        val status = mActivityEnroll.status
        // Unpaid orders show the pay button and a cancel action. Paid orders allow cancelling only
        // when the activity price is 0. Refunded, completed and cancelled orders offer deletion.
        if (status == MyActivityFragment.detailCode) {
            tvStatus.text = "退款中"
        } else if (status == MyActivityFragment.noteCode) {
            tvStatus.text = "退款成功"
            mTopBar.addRightTextButton("删除订单", R.id.topbar_right).setOnClickListener { confirmDeleteOrder() }
        } else if (status == MyActivityFragment.unpaidCode) {  //待支付页面
            tvStatus.text = "待支付"
            mTopBar.addRightTextButton("取消报名", R.id.topbar_right).setOnClickListener { confirmCancelEnroll() }
            tvRealMoney.text = "" + order.price
            btnPay.visibility = View.VISIBLE
        } else if (status == MyActivityFragment.payCode) {
            tvStatus.text = "待参与"
            val price = mActivityEnroll.activity.price
            if (price != null && price == 0) {
                //0元活动可取消报名
                mTopBar.addRightTextButton("取消报名", R.id.topbar_right).setOnClickListener { confirmCancelEnroll() }
            }
        } else if (status == MyActivityFragment.viewCode) {
            tvStatus.text = "已完成"
            mTopBar.addRightTextButton("删除订单", R.id.topbar_right).setOnClickListener { confirmDeleteOrder() }
        } else if (status == MyActivityFragment.cancelCode) {
            tvStatus.text = "已取消报名"
            mTopBar.addRightTextButton("删除订单", R.id.topbar_right).setOnClickListener { confirmDeleteOrder() }
        }
        //会员限制
        val require_vip = mActivityEnroll.activity.require_vip
        // The VIP badge is shown only when require_vip is exactly 1. A null value hides it.
        if (require_vip != null && require_vip == 1) {
            tvVip.visibility = View.VISIBLE
        } else {
            tvVip.visibility = View.GONE
        }

        //报名信息
        if (!TextUtils.isEmpty(mActivityEnroll.phone)) {
            tvSignPhone.text = mActivityEnroll.phone
            tvSignPhone.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(mActivityEnroll.wechat)) {
            tvSignWechat.text = mActivityEnroll.wechat
            tvSignWechat.visibility = View.VISIBLE
        }
        //孩子信息
        val num = mActivityEnroll.child_stars.size
        // One child row is inflated per child_stars entry and gets its zero-based index. With an
        // empty list, no rows are added.
        for (i in 0 until num) {
            val layout = LayoutInflater.from(this)
                    .inflate(R.layout.item_sign_activity_child, layoutSignInfo, false) as SignActivityChildLayout
            layout.bindChild(i, mActivityEnroll.child_stars[i])
            layoutSignInfo.addView(layout)
        }
        //订单信息 编号
        tvOrderNum.text = "订单编号: " + mActivityEnroll.order_id
        tvCreatedTime.text = "创建时间: " + mActivityEnroll.created_at
    }

    @OnClick(R.id.tv_contact, R.id.btn_pay)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Dials the activity's contact number.
            R.id.tv_contact -> ApiUtils.callPhone(this ,mActivityEnroll.activity.contact)
            R.id.btn_pay -> {
                showLoading("正在获取支付信息...")
                // The answer arrives in showContinuePay, which starts the external payment screen.
                mCommonPresenter?.getContinuePayInfo(mActivityEnroll.order_id)
            }

        }
    }

    /**
     * With no pay_data, the order counts as paid and tapping the popup closes the screen.
     * Otherwise the pay order id is stored for the later status query, and YouZanActivity opens at
     * the returned URL.
     */
    fun showPayAddrSuccess(data: ActivityOrderEnroll) {
        if (data.pay_data == null) {
            val popup = RegisterPopup(this, "支付成功", "确定")
            popup.setClickListener(View.OnClickListener { finish(resultPaid) }).showPopupWindow()
        } else {
            this.payOrderId = data.pay_data?.order_id!!

            YouZanActivity.startForResult(AppConstants.youZanRequestCode, this,
                    data.pay_data?.options!!.url!!, "活动支付")
        }
    }

    /**
     * Stores the id before launching, because onActivityResult relies on payOrderId to query the
     * result.
     */
    override fun showContinuePay(payData: PayData) {
        payOrderId = payData.order_id

        YouZanActivity.startForResult(AppConstants.youZanRequestCode, this,
                payData.options.url!!, "活动支付")
    }

    /**
     * Closing the popup, not the request result, is what ends the screen.
     */
    override fun showCancleOrderSuccess() {
        RegisterPopup(this, "取消报名成功", "确定").setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                finish(resultDeleted)
            }
        }).showPopupWindow()
    }

    /**
     * Same flow as showCancleOrderSuccess: dismissing the popup finishes with resultDeleted.
     */
    fun showCancleSuccess(data: ActivityEnroll) {
        val registerPopup = RegisterPopup(this, "取消报名成功", "确定")
        registerPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                finish(resultDeleted)
            }
        }).showPopupWindow()
    }

    /**
     * Nothing is sent until the user confirms. The answer comes back through showDelOrderSuccess.
     */
    private fun confirmDeleteOrder() {
        ConfirmPopup(this).setContent("确定要删除该活动订单吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确认", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                        //删除订单
                        showLoading("正在删除订单...")
                        mCommonPresenter?.deleteOrder(mActivityEnroll.order_id )
                    }

                    override fun onCancel(popup: BasePopupWindow) {}
                }).showPopupWindow()
    }
    /**
     * Reached from the top-bar button or directly from showOrderDetail in cancel mode. Sends the
     * cancel request only on confirmation.
     */
    private fun confirmCancelEnroll() {
        ConfirmPopup(this).setContent("确定要取消该活动报名吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确认", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                        //取消报名
                        showLoading("正在取消报名...")
                        mCommonPresenter?.cancelOrder(mActivityEnroll.order_id)
                    }

                    override fun onCancel(popup: BasePopupWindow) {}
                }).showPopupWindow()
    }

    /**
     * The no-argument variant from the view contract does nothing here; loading is shown through
     * showLoading(text).
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Called from onActivityResult after the payment screen returns; the status answer arrives in
     * showPayStatus.
     */
    private fun continuePayIfNeeded() {
        if (payOrderId.isNotEmpty()) {
            mCommonPresenter?.queryPayStatus(payOrderId)
        }
    }

    /**
     * Success waits for the popup to close before finishing with resultPaid. Failure shows only a
     * toast and leaves the screen open. Any other status shows a pending message.
     */
    override fun showPayStatus(data: PayStatus) {
        if (data.status == AppConstants.payStatusSuccess) {
            RegisterPopup(this, "支付成功", "确定")
                    .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            finish(resultPaid)
                        }
                    })
                    .showPopupWindow()
        } else if (data.status == AppConstants.payStatusFail) {
            showMessage("支付失败")
        } else {
            RegisterPopup(this, "结果处理中,请稍后查询", "确定").showPopupWindow()
        }
    }

    /**
     * Lets the presenter show the shared loading dialog with its own text.
     */
    override fun showCommonLoading(text: String) {
        showLoading(text)
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * 显示加载dialog, 关闭时取消请求
     */
    fun showLoading(text: String) {
        // The dialog and its dismiss listener are set up once. Later calls only replace the
        // message and show it again, and any dismissal marks CommonPresenter as cancelled.
        if (null == loadingDialog) {
            loadingDialog = TipDialog(this, text)
            loadingDialog?.setOnDismissListener { dialog ->
                mCommonPresenter?.setCancelled(true)
            }
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    override fun launchActivity(intent: Intent) {
        // Rejects a null intent before starting the activity.
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        this.finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK return from the payment request leads to a status query.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.youZanRequestCode) {
            //支付结果
            continuePayIfNeeded()
        }
    }

    /**
     * Always sets RESULT_OK on the result, then closes the screen through killMyself.
     */
    fun finish(resultCode: Int) {
        setResult(Activity.RESULT_OK)
        killMyself()
    }

    companion object {

        /**
         * Entry modes passed through start() and read back into entryMode.
         */
        val modeDefault = 1

        val modeCancel = 2

        val modePay = 3

        /**
         * Values passed to finish(resultCode) after a delete or cancel (66) or a payment (67).
         */
        val resultDeleted = 66
        val resultPaid = 67

        /**
         * 跳转到当前界面
         */
        fun start(cxt: Activity, entryMode: Int, enroll: ActivityEnroll) {
            // Starts the screen for a result under requestUpdate, so the calling Activity is
            // notified when it finishes with RESULT_OK.
            val intent = Intent(cxt, MyActivityDetailActivity::class.java)
            intent.putExtra(AppConstants.intentType, entryMode)
            intent.putExtra(AppConstants.intentActivityEnroll, enroll)
            cxt.startActivityForResult(intent, AppConstants.requestUpdate)
        }
    }

}
