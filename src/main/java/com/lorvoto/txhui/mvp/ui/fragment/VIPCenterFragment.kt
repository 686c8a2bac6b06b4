/*
 * Shows a membership screen in one of two modes, VIP or certified child star, chosen by the
 * argument given to newInstance. initData reads that mode, fills the privilege grid and sets which
 * views are visible. It loads the child list if the user is logged in, and after a one-second
 * delay it builds a looping privilege carousel with a dot indicator. Tapping a grid item flips the
 * ViewFlipper to the carousel page, and onBackPressed flips it back. The purchase path runs
 * openVip, then the presenter, then showVipAddress, which starts the payment page for a result;
 * onActivityResult then queries the payment status, and showPayStatus posts an event that reloads
 * the child list.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.VIPCenterComponent
import com.lorvoto.txhui.di.module.VIPCenterModule
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.mvp.contract.VipAddress
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.User
import com.lorvoto.txhui.mvp.model.entity.VipAddr
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.VIPCenterPresenter
import com.lorvoto.txhui.mvp.ui.activity.AddChildActivity
import com.lorvoto.txhui.mvp.ui.activity.AllProblemActivity
import com.lorvoto.txhui.mvp.ui.activity.ContentActivity
import com.lorvoto.txhui.mvp.ui.activity.VIPActivity
import com.lorvoto.txhui.mvp.ui.activity.YouZanActivity
import com.lorvoto.txhui.mvp.ui.adapter.ChooseChildAdapter
import com.lorvoto.txhui.mvp.ui.adapter.VIPChildAdapter
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.ScaleLayoutManager
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.ViewPagerLayoutManager
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.ScaleScrollListener
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.CircleNavigator
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ChooseChildPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

import timber.log.Timber

/**
 * VIP中心,分为认证童星和黄金会员特权
 */
class VIPCenterFragment : BaseFragment<VIPCenterPresenter>(), AdapterView.OnItemClickListener, VipAddress.View,
    ViewPagerLayoutManager.OnPageChangeListener {

    /**
     * newInstance stores the mode in the arguments under intentFragmentType, and initData reads it
     * back; any value other than typeVip takes the certified-star branch there.
     */
    companion object {
        val typeVip = 1
        val typeCertified = 2
        fun newInstance(type: Int): VIPCenterFragment {
            val bundle = Bundle()
            bundle.putInt(AppConstants.intentFragmentType, type)
            val fragment = VIPCenterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @BindView(R.id.btn_open_vip)
    lateinit var mBtnOpenVip: Button

    @BindView(R.id.rcv_child)
    lateinit var mRcvChild: RecyclerView

    @BindView(R.id.gv_privilege_list)
    lateinit var mGVPrivilege: GridView

    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper

    @BindView(R.id.rcv_privilege)
    lateinit var mRcvPrivilege: RecyclerView

    @BindView(R.id.indicator_privilege)
    lateinit var mIndicatorPrivilege: MagicIndicator

    //问题
    @BindView(R.id.tv_protocol)
    lateinit var mTVProtocol: TextView

    @BindView(R.id.layout_problem)
    lateinit var mLayoutProblem: LinearLayout

    @BindView(R.id.rcv_problem)
    lateinit var mRcvProblem: RecyclerView

    @BindView(R.id.layout_exchange)
    lateinit var mLayoutExchange: LinearLayout

    /**
     * Shown in initData only when the user is not logged in, because the child list that would
     * replace it is never loaded in that case.
     */
    @BindView(R.id.layout_open)
    lateinit var mLayoutOpen: LinearLayout

    @BindView(R.id.layout_tip)
    lateinit var mLayoutTip: LinearLayout

    @BindView(R.id.tv_open_tip)
    lateinit var mTVOpenTip: SpanTextView

    @BindView(R.id.tv_vip_tip)
    lateinit var mTVVipTip: SpanTextView

    /**
     * Built in initData with this fragment as its view.
     */
    private var commonPresenter: CommonPresenter? = null

    //童星列表
    private var childList: MutableList<ChildStar> = ArrayList()
    /**
     * Set by showVipAddress before the payment page starts, so onActivityResult can later query
     * the status with its order_id; if no address has arrived yet, the query receives null.
     */
    private var vipAddr: VipAddr? = null

    //VIP类型/认证童星
    private var type = -1

    /**
     * Replaced each time buildChooseView runs; openVip attaches its click listener and its confirm
     * step reads selectedPosition from whichever adapter was built last.
     */
    private var chooseAdapter: ChooseChildAdapter? = null

    /**
     * Builds the Dagger component with a module that wraps this fragment as the view, and injects
     * mPresenter.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        VIPCenterComponent.builder()
            .initialize(appComponent)
            .viewModule(VIPCenterModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Throws if the fragment has no arguments; if the key is missing, Bundle.getInt returns 0,
        // which is not typeVip, so the certified layout is used.
        type = arguments!!.getInt(AppConstants.intentFragmentType)
        // SimpleAdapter reads the "image" and "title" keys of each map built by the presenter into
        // iv_pic and tv_title of each grid cell.
        val privilegeAdapter =
            SimpleAdapter(activity!!, mPresenter?.buildPrivilegeItems(type), R.layout.item_image_text,
                arrayOf("image", "title"),
                intArrayOf(R.id.iv_pic, R.id.tv_title))
        mGVPrivilege.adapter = privilegeAdapter
        // Grid taps are handled by onItemClick below, which opens the carousel at the same index.
        mGVPrivilege.onItemClickListener = this
        commonPresenter = CommonPresenter(this)
        // When logged out, the list is loaded later by the event_tag_user subscriber after a
        // login.
        if (TPApplication.instance.isLogin()) {
            //加载儿童列表
            mPresenter?.loadStarList()
        } else {
            mLayoutOpen.visibility = View.VISIBLE
        }
        //初始化数据
        if (type == typeVip) {
            //VIP
            mLayoutProblem.visibility = View.GONE
            mTVProtocol.visibility = View.GONE
            mLayoutTip.visibility = View.VISIBLE
            mTVVipTip.visibility = View.VISIBLE
            // setSpanColor colours the substring "298" inside each tip's existing text.
            mTVOpenTip.setSpanColor("298", resources.getColor(R.color.colorPink))
            mTVVipTip.setSpanColor("298", resources.getColor(R.color.colorPink))
            mBtnOpenVip.visibility = View.VISIBLE
            mLayoutExchange.visibility = View.VISIBLE
        } else {
            //认证童星
            mLayoutProblem.visibility = View.VISIBLE
            mTVProtocol.visibility = View.VISIBLE
            mLayoutTip.visibility = View.GONE
            mTVVipTip.visibility = View.GONE
            // In this mode the tip text is replaced, then the price and the bracketed note are
            // styled by matching those exact substrings; editing the text without editing them
            // drops the styling.
            mTVOpenTip.text = "认证童星 2880元/3年(认证童星可享黄金VIP所有特权)"
            mTVOpenTip.setSpanColor("2880", resources.getColor(R.color.colorPink))
            mTVOpenTip.setSpanColor("(认证童星可享黄金VIP所有特权)", resources.getColor(R.color.colorTextTip))
            mTVOpenTip.setSpanSize("(认证童星可享黄金VIP所有特权)", DensityUtils.dp2px(12f))
            mBtnOpenVip.visibility = View.GONE
            mLayoutExchange.visibility = View.GONE
            //设置常见问题适配器
            mRcvProblem.layoutManager = LinearLayoutManager(activity!!)
            val problemAdapter = mPresenter?.createProblemAdapter(activity!!)
            mRcvProblem.adapter = problemAdapter

            // The tapped row index is passed to AllProblemActivity under intentPosition.
            problemAdapter?.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(activity!!, AllProblemActivity::class.java)
                intent.putExtra(AppConstants.intentPosition, position)
                com.jess.arms.utils.ArmsUtils.startActivity(intent)
            }
        }

        //设置儿童列表显示
        mRcvChild.isNestedScrollingEnabled = false
        // Nested scrolling is off on the line above, so the child list scrolls with its parent
        // rather than on its own.
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        mRcvChild.addItemDecoration(dividerItemDecoration)

        //专属特权=======================
        mRcvPrivilege.postDelayed({
            // The carousel is set up one second later; the null check skips it if the fragment has
            // lost its activity by then, because every call below needs it.
            if (activity == null) return@postDelayed
            val layoutManager = ScaleLayoutManager(activity!!, DensityUtils.dp2pxSpace(10f))
            mRcvPrivilege.layoutManager = layoutManager
            mRcvPrivilege.addOnScrollListener(ScaleScrollListener())
            mRcvPrivilege.adapter = mPresenter?.getPrivilegeAdapter(type)
            // Page changes reach onPageSelected and onPageScrollStateChanged, which forward them
            // to the indicator.
            layoutManager.setOnPageChangeListener(this)
            // Infinite mode makes the carousel wrap from the last privilege back to the first.
            layoutManager.setInfinite(true)
            val circleNavigator = CircleNavigator(activity!!)
            circleNavigator.isFollowTouch = false
            // One dot per carousel item, so the indicator has as many dots as there are pages.
            circleNavigator.setCircleCount(mRcvPrivilege.adapter?.itemCount!!)
            circleNavigator.setNormalCircleColor(resources.getColor(R.color.colorGray))
            circleNavigator.setSelectedCircleColor(resources.getColor(R.color.colorMain))
            mIndicatorPrivilege.navigator = circleNavigator
        }, 1000)
    }

    /**
     * Shows flipper child 1, the carousel page, and scrolls to the tapped grid index; for example,
     * tapping the third cell scrolls to position 2. The title change requires the host to be
     * VIPActivity, or the cast throws.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        //显示选择页面
        mViewFlipper.displayedChild = 1
        Log.e("@@", "位置：" + position)
        //滚动到指定位置
        mRcvPrivilege.smoothScrollToPosition(position)
        (activity as VIPActivity).mTopBar.setTitle("专属特权")
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vipcenter, container, false);
    }

    /**
     * 显示查询支付状态
     */
    override fun showPayStatus(data: PayStatus) {
        // Three outcomes: success shows a popup whose text depends on the mode, failure shows a
        // toast, and any other status shows a popup saying the result is still being processed.
        if (data.status == AppConstants.payStatusSuccess) {
            //支付成功
            if (type == typeVip) {
                RegisterPopup(activity!!, "恭喜成功开通VIP~", "确定").showPopupWindow()
            } else {
                RegisterPopup(activity!!, "支付成功,请等待审核~", "确定").showPopupWindow()
            }
            // This tag is the one receiverUpdate subscribes to, so a successful payment reloads
            // the child list from the presenter.
            EventBus.getDefault()
                .post(1, "event_tag_update_child")
        } else if (data.status == AppConstants.payStatusFail) {
            //支付失败
            showMessage("支付失败")
        } else {
            RegisterPopup(activity!!, "结果处理中,请稍后查询", "确定").showPopupWindow()
        }
    }

    /**
     * 显示获取支付地址
     */
    override fun showVipAddress(vipAddr: VipAddr?) {
        // Stored first so that onActivityResult can read order_id once the payment page returns.
        this.vipAddr = vipAddr
        //跳转到支付
        if (type == VIPCenterFragment.typeVip) {
            // Started with youZanRequestCode, which onActivityResult matches; the url is
            // force-unwrapped, so a missing address or url throws here.
            YouZanActivity.startForResult(AppConstants.youZanRequestCode,
                activity!!,
                vipAddr?.options?.url!!,
                "VIP")
        } else {
            YouZanActivity.startForResult(AppConstants.youZanRequestCode,
                activity!!,
                vipAddr?.options?.url!!,
                "认证童星")
        }
    }

    override fun showChildren(children: ListChildren?) {
        // A null or empty list clears childList and shows the open row.
        if (children != null && children.list.size > 0) {
            childList.clear()
            childList.addAll(children.list)
            //显示儿童列表
            val adapter = VIPChildAdapter(activity!!, type, childList)
            mRcvChild.adapter = adapter
            mRcvChild.layoutManager = LinearLayoutManager(activity!!)
            //隐藏去开通
            (mBtnOpenVip.parent as LinearLayout).visibility = View.GONE
            // A tap on a row's child view passes that row's position to openVip, which then acts
            // on that specific child.
            adapter.setOnItemChildClickListener { _, _, position ->
                Timber.d("续费$type")
                //续费开通
                if (type == typeVip) {
                    openVip(position)
                } else {
                    openVip(position)
                }
            }
        } else {
            childList.clear()
            mRcvChild.adapter?.notifyDataSetChanged()
            (mBtnOpenVip.parent as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the carousel page to the dot indicator.
     */
    override fun onPageSelected(position: Int) {
        Timber.d("选中了页面$position")
        mIndicatorPrivilege.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        mIndicatorPrivilege.onPageScrollStateChanged(state)
    }

    /**
     * The open and exchange buttons both call openVip with -1, which means no child has been
     * chosen yet, so the child picker is shown.
     */
    @OnClick(R.id.btn_open_vip, R.id.btn_exchange, R.id.tv_protocol)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_open_vip,
            R.id.btn_exchange -> {
                openVip(-1)
            }

            R.id.tv_protocol -> {
                ContentActivity.start(activity!!, ContentActivity.userProtocolType)

            }
        }
    }

    /**
     * 开通/续费权限
     */
    private fun openVip(position: Int) {
        // Checks run in order: not logged in shows the register popup, an empty child list asks to
        // add a child, a real position acts on that child, and -1 opens the picker. For example,
        // position 1 in VIP mode calls renewVip with childList[1].id.
        if (!TPApplication.instance.isLogin()) {
            //需要登录
            RegisterPopup.show(activity!!, "开通")
        } else if (childList.size <= 0) {
            //需要录入童星信息
            RegisterPopup(activity!!, "添加童星后才能开通哦", "添加萌娃")
                .setClickListener(View.OnClickListener {
                    AddChildActivity.start(activity!!, null, true)
                })
                .showPopupWindow()
        } else if (position != -1) {
            //续费操作
            val child = childList[position]
            if (type == typeVip) {
                //vip
                mPresenter?.renewVip(child.id)
            } else {
                //认证
                mPresenter?.exchangeCodeById(child.id)
            }
        } else {
            //选择童星后输入兑换码
            val rcv = buildChooseView(childList)
            // Records the tapped index and redraws the list so the selected item is shown.
            chooseAdapter?.setOnItemClickListener { adapter, view, position ->
                chooseAdapter?.selectedPosition = position
                chooseAdapter?.notifyDataSetChanged()
            }

            ChooseChildPopup(activity!!)
                .setTitle("选择萌娃")
                .addContentView(rcv)
                .setConfirm("完成", object : ChooseChildPopup.ChildConfirmListener {
                    override fun onConfirm(view: View): Boolean {
                        // Returns false with a message while nothing is selected (index -1);
                        // otherwise it opens the code dialog for the selected child and returns
                        // true.
                        if (chooseAdapter != null && chooseAdapter?.selectedPosition == -1) {
                            showMessage("请选择童星")
                            return false
                        } else {
                            // The selected child's id is passed on as the exchangeType argument of
                            // showExchangeDialog.
                            val id = childList[chooseAdapter?.selectedPosition!!].id
                            showExchangeDialog(id)
                        }
                        return true
                    }
                })
                .showPopupWindow()
        }
    }

    /**
     * 兑换码
     */
    private fun showExchangeDialog(exchangeType: Int) {
        // The input field is built in code and used as the popup's content.
        val editText = EditText(activity!!)
        editText.hint = "请输入兑换码"
        editText.gravity = Gravity.CENTER
        editText.textSize = 14f
        ChooseChildPopup(activity!!)
            .setTitle("兑换码")
            .addContentView(editText)
            .setConfirm("完成", object : ChooseChildPopup.ChildConfirmListener {
                override fun onConfirm(view: View): Boolean {
                    // Empty input returns false with a message; non-empty input is sent to the
                    // presenter together with the child id, and the method returns true.
                    if (editText.text.isEmpty()) {
                        showMessage("请输入兑换码")
                        return false
                    } else {
                        mPresenter?.exchangeCode(activity!!, exchangeType, editText.text.toString())
                    }
                    return true
                }
            })
            .showPopupWindow()
    }

    /**
     * 创建开通VIP的选择控件
     */
    private fun buildChooseView(childList: List<ChildStar>): RecyclerView {
        // Builds a horizontal list spaced 15dp apart and stores its adapter in chooseAdapter, so
        // openVip can attach the selection listener after this returns.
        val rcv = RecyclerView(activity!!)
        rcv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        chooseAdapter = ChooseChildAdapter(activity!!, type, childList)
        rcv.adapter = chooseAdapter
        //设置间距
        rcv.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2pxSpace(15f)))
        rcv.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        return rcv
    }

    /**
     * 监听用户登录
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_user")
    fun onReceiveUser(user: User) {
        //加载儿童列表
        mPresenter?.loadStarList()
    }

    /**
     * 监听添加童星
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_add")
    fun receiverAddChild(child: ChildStar) {
        //显示童星信息
        showChildren(ListChildren(1, 999, 1, childList + child))
    }

    /**
     * 监听编辑了童星
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_update_child")
    fun receiverUpdate(value: Int) {
        //加载儿童列表
        mPresenter?.loadStarList()
    }

    /**
     * Only a RESULT_OK return from the payment request starts a status query, using the order_id
     * saved in showVipAddress.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //从有赞支付回调
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == AppConstants.youZanRequestCode) {
                mPresenter?.queryPayStatus(vipAddr?.order_id)
            }
        }
    }


    //===================
    override fun showLoadingMessage(message: String) {
        // The dialog is created once and reused, with its message updated on each call; cancelling
        // it calls setQuerying(true) on the presenter.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(activity!!, message)
        }
        loadingDialog?.setOnCancelListener { mPresenter?.setQuerying(true) }
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    override fun showLoading() {

    }

    /**
     * Dismisses the dialog only if showLoadingMessage has created one; otherwise nothing happens.
     */
    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        // Throws on a null intent before the start is attempted.
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        //没有操作
    }

    /**
     * Stays null until the first showLoadingMessage call.
     */
    private var loadingDialog: TipDialog? = null

    //拦截返回按钮
    fun onBackPressed(): Boolean {
        // When the carousel page is showing, this returns to page 0, restores the title and
        // returns false; it returns true whenever the first page is already showing.
        if (mViewFlipper.displayedChild == 1) {
            mViewFlipper.displayedChild = 0
            (activity as VIPActivity).mTopBar.setTitle("会员中心")
            return false
        }
        return true
    }
}
