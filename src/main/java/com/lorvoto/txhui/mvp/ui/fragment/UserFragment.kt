/*
 * Builds the 我的 page and keeps it in step with the sign-in state. initData sets up the child row
 * and the bottom list, then calls loadUser. The same loadUser is the pull-to-refresh action and
 * the reaction to each user or child event below. Signed in, it shows the user cached in
 * TPApplication at once and asks the presenter to load the user's info, which showMeInfo renders;
 * signed out, it resets the header and empties the children. The children list is shared with
 * UserChildAdapter and refilled in place, and the unread count comes from the hosting
 * MainActivity.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.di.component.UserComponent
import com.lorvoto.txhui.di.module.UserModule
import com.lorvoto.txhui.mvp.contract.MeInfoContract
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.MeBean
import com.lorvoto.txhui.mvp.model.entity.User
import com.lorvoto.txhui.mvp.presenter.UserPresenter
import com.lorvoto.txhui.mvp.ui.activity.AddChildActivity
import com.lorvoto.txhui.mvp.ui.activity.EditInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.LoginActivity
import com.lorvoto.txhui.mvp.ui.activity.MainActivity
import com.lorvoto.txhui.mvp.ui.activity.MessageActivity
import com.lorvoto.txhui.mvp.ui.activity.MyActivityActivity
import com.lorvoto.txhui.mvp.ui.activity.MyCircularActivity
import com.lorvoto.txhui.mvp.ui.activity.MyCollectActivity
import com.lorvoto.txhui.mvp.ui.activity.MyCouponsActivity
import com.lorvoto.txhui.mvp.ui.activity.MyOrderActivity
import com.lorvoto.txhui.mvp.ui.activity.MyReleaseActivity
import com.lorvoto.txhui.mvp.ui.activity.SettingActivity
import com.lorvoto.txhui.mvp.ui.activity.VIPActivity
import com.lorvoto.txhui.mvp.ui.adapter.UserChildAdapter
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 我的: the signed-in user's header (avatar, name, role, points), the user's child stars, the
 * entries to their circulars, activities, orders, releases and VIP, and a list of messages,
 * collections, coupons, customer service and settings. Signed out, the header asks to log in and
 * every entry asks for a login first.
 */
class UserFragment : BaseFragment<UserPresenter>(), MeInfoContract.View {

    /**
     * Bound by ButterKnife to views of fragment_user.
     */
    @BindView(R.id.topBar) lateinit var mTopBar: QMUITopBar
    @BindView(R.id.iv_header) lateinit var mIVHeader: ImageView
    @BindView(R.id.tv_name) lateinit var mTVName: TextView
    @BindView(R.id.tv_tag) lateinit var mTVTag: TextView
    @BindView(R.id.tv_sign) lateinit var mBtnSign: QMUIRoundButton
    @BindView(R.id.tv_money) lateinit var mTVMoney: TextView
    @BindView(R.id.tv_vip) lateinit var mTVVip: TextView
    @BindView(R.id.iv_vip) lateinit var mIVVip: ImageView
    @BindView(R.id.tv_my_child_tip) lateinit var mTVChildTip: TextView
    @BindView(R.id.rcv_my_children) lateinit var mRcvChildren: RecyclerView
    @BindView(R.id.layout_add_child) lateinit var mLayoutAddChild: LinearLayout
    @BindView(R.id.layout_my_release) lateinit var mLYRelease: LinearLayout
    @BindView(R.id.layout_choose_list) lateinit var mLYChoose: LinearLayout
    @BindView(R.id.lv_list) lateinit var mBottomList: QMUIGroupListView
    @BindView(R.id.refreshLayout) lateinit var mRefreshLayout: SwipeRefreshLayout

    /**
     * Handed to UserChildAdapter at creation and refilled in place by showChildren; getChildren
     * hands out copies.
     */
    private val children = mutableListOf<ChildStar>()
    private var childAdapter: UserChildAdapter? = null
    /**
     * Kept so refreshMessageCount can relabel the message entry later.
     */
    private var messageItem: QMUICommonListItemView? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
        UserComponent.builder()
                .module(UserModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mTopBar.setTitle("我的")
        // The children scroll sideways in a single row.
        mRcvChildren.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        childAdapter = UserChildAdapter(activity!!, mRcvChildren, children)
        mRcvChildren.adapter = childAdapter

        messageItem = mBottomList.createItemView("我的消息")
        val collectItem = mBottomList.createItemView("我的收藏")
        val couponItem = mBottomList.createItemView("我的优惠券")
        val serviceItem = mBottomList.createItemView("联系客服")
        val settingItem = mBottomList.createItemView(getString(R.string.setting))
        // All five entries get a chevron.
        for (item in listOf(messageItem!!, collectItem, couponItem, serviceItem, settingItem)) {
            item.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        }
        // Settings and customer service open for anyone. Messages, collections and coupons first
        // pass checkLogin, which, when signed out, shows the sign-up popup with the given text and
        // stops.
        QMUIGroupListView.newSection(activity)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(messageItem, View.OnClickListener {
                    // The message screen gets MainActivity's mRealMessage, or null when another
                    // activity hosts this fragment.
                    if (checkLogin("查看消息")) MessageActivity.start(activity!!, (activity as? MainActivity)?.mRealMessage)
                })
                .addItemView(collectItem, View.OnClickListener { if (checkLogin("查看收藏")) MyCollectActivity.start(activity!!) })
                .addItemView(couponItem, View.OnClickListener {
                    if (checkLogin("查看优惠券")) ArmsUtils.startActivity(MyCouponsActivity::class.java)
                })
                .addItemView(serviceItem, View.OnClickListener { CustomerServiceHelper.openCustomerService(activity!!) })
                .addItemView(settingItem, View.OnClickListener { ArmsUtils.startActivity(SettingActivity::class.java) })
                .addTo(mBottomList)

        mRefreshLayout.setColorSchemeResources(R.color.colorMain, R.color.colorPink)
        // Pull-to-refresh reruns the same load as the first display.
        mRefreshLayout.setOnRefreshListener { loadUser() }
        loadUser()
    }

    /**
     * Signed in, asks the server for the user's page; signed out, shows the login prompt.
     */
    private fun loadUser() {
        val user = TPApplication.instance.user
        if (user == null) {
            // Signed out, no request is made, so hideLoading is called here to stop a refresh
            // spinner that a pull may have started.
            showSignedOut()
            hideLoading()
            return
        }
        // The cached name, role and avatar show at once; showMeInfo overwrites them when it
        // receives the user's record.
        showUser(user)
        mPresenter?.loadUserInfo()
    }

    private fun showSignedOut() {
        // Every header field is reset, so a sign-out leaves nothing of the previous user on
        // screen.
        mTVName.text = "点击登录"
        mTVTag.text = ""
        mTVMoney.text = "0"
        mBtnSign.visibility = View.GONE
        mIVVip.visibility = View.GONE
        mTVVip.text = "开通VIP会员"
        mIVHeader.setImageResource(R.mipmap.login_logo)
        showChildren(emptyList())
        // The count label drops back to plain, since isLogin is now false.
        refreshMessageCount()
    }

    private fun showUser(user: User) {
        mTVName.text = user.nickname
        mTVTag.text = user.roleName
        loadAvatar(user.avatar)
    }

    override fun showMeInfo(me: MeBean) {
        mTVName.text = me.nickname
        loadAvatar(me.avatar)
        // Roles are copied into the cached user so roleName reflects the fresh record; without a
        // cached user the role text stays as it was.
        TPApplication.instance.user?.let {
            it.roles = me.roles
            mTVTag.text = it.roleName
        }
        mTVMoney.text = me.integral.toString()
        // The certified badge shows only for certified users, always with the same text.
        mBtnSign.visibility = if (me.is_certify) View.VISIBLE else View.GONE
        mBtnSign.text = "已认证"
        // The VIP mark shows while any of the user's child stars is a VIP.
        val vip = me.child_stars.any { it.vip == true }
        // vip == true treats null as false: stars with vip null, false and true give VIP, while
        // all null gives 开通VIP会员.
        mIVVip.visibility = if (vip) View.VISIBLE else View.GONE
        mTVVip.text = if (vip) "VIP会员" else "开通VIP会员"
        showChildren(me.child_stars)
        refreshMessageCount()
    }

    private fun loadAvatar(url: String?) {
        // A null or empty URL shows the logo without any load request; otherwise the image loads
        // as a circle, with the logo as placeholder.
        if (url.isNullOrEmpty()) {
            mIVHeader.setImageResource(R.mipmap.login_logo)
            return
        }
        ArmsUtils.obtainAppComponentFromContext(activity).imageLoader().loadImage(activity,
                ImageLoader.builder().url(url).imageView(mIVHeader).placeholder(R.mipmap.login_logo).isCircle(true).build())
    }

    private fun showChildren(list: List<ChildStar>) {
        children.clear()
        children.addAll(list)
        childAdapter?.notifyDataSetChanged()
        // Two children give 我的童星(2), and none gives the empty tip.
        mTVChildTip.text = if (list.isEmpty()) "还没有添加童星" else "我的童星(${list.size})"
        childAdapter?.updateChildLayout(list.size, mRcvChildren, mLayoutAddChild)
    }

    /**
     * The user's child stars as last loaded, a copy the caller may change.
     */
    fun getChildren(): MutableList<ChildStar> = children.toMutableList()

    /**
     * Shows the unread count MainActivity keeps (notices and customer service) on the message entry.
     */
    fun refreshMessageCount() {
        // Falls back to 0 when the host is not MainActivity or holds no message record. For
        // example, num 3 while logged in labels the entry 我的消息(3), and any count while signed out
        // leaves the plain label.
        val num = (activity as? MainActivity)?.mRealMessage?.num ?: 0
        messageItem?.setText(if (num > 0 && TPApplication.instance.isLogin()) "我的消息($num)" else "我的消息")
    }

    private fun checkLogin(text: String): Boolean {
        if (!TPApplication.instance.isLogin()) {
            RegisterPopup.show(activity!!, text)
            return false
        }
        return true
    }

    @OnClick(R.id.iv_header, R.id.tv_name, R.id.layout_add_child, R.id.layout_my_release, R.id.layout_vip,
            R.id.tv_my_circular, R.id.tv_my_activity, R.id.tv_my_order)
    fun onClick(v: View) {
        // Signed out, the avatar and name lead to LoginActivity and every other entry to the
        // sign-up popup with 查看; no branch below runs.
        if (!TPApplication.instance.isLogin()) {
            if (v.id == R.id.iv_header || v.id == R.id.tv_name) {
                LoginActivity.start(activity!!, true)
            } else {
                RegisterPopup.show(activity!!, "查看")
            }
            return
        }
        when (v.id) {
            R.id.iv_header, R.id.tv_name -> ArmsUtils.startActivity(EditInfoActivity::class.java)
            R.id.layout_add_child -> AddChildActivity.start(activity!!, null, true)
            R.id.layout_my_release -> MyReleaseActivity.start(activity!!)
            R.id.layout_vip -> VIPActivity.start(activity!!)
            R.id.tv_my_circular -> ArmsUtils.startActivity(MyCircularActivity::class.java)
            R.id.tv_my_activity -> MyActivityActivity.start(activity!!)
            R.id.tv_my_order -> MyOrderActivity.start(activity!!)
        }
    }

    /**
     * This and the next four handlers ignore their payload and each just reruns loadUser, so user,
     * add, delete, edit and update events all refresh the whole page; ChildMainPageFragment posts
     * event_tag_update_child.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_user")
    fun receiverUser(user: User) {
        loadUser()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_add")
    fun receiverAddChild(child: ChildStar) {
        loadUser()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_del")
    fun receiverDelChild(id: Int) {
        loadUser()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_edit")
    fun receiverEditChild(child: ChildStar) {
        loadUser()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_update_child")
    fun receiverUpdateChild(id: Int) {
        loadUser()
    }

    /**
     * Loading is shown as the pull-to-refresh spinner.
     */
    override fun showLoading() {
        mRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        mRefreshLayout.isRefreshing = false
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
    }
}
