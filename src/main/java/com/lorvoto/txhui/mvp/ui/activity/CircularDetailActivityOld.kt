/*
 * Shows one circular received through the launching intent and runs the sign-up flow for it.
 * initData binds the circular to the views and asks the presenter for its role list and sign list;
 * the presenter answers through showRoleList and showSignList, which rebuild those sections.
 * Signing goes through showSignDialog, which checks login, the role list and the child list
 * (fetched through CommonPresenter, then re-entered via showChild) before building the sign form.
 * A type 1 circular ends in showSignSuccess, while other types can pass through
 * showSignMoneyShowSuccess, a payment page, onActivityResult and showPayStatus. The fields
 * roleList, childList, selectedChildPosition and orderId carry state between these callbacks, so
 * each must be set before the callback that reads it.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.mvp.contract.CircularDetailContract
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.MoneyShowEnroll
import com.lorvoto.txhui.mvp.model.entity.NoticeDetail
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.SignChild
import com.lorvoto.txhui.mvp.model.entity.SimpleChildStar
import com.lorvoto.txhui.mvp.model.entity.User
import com.lorvoto.txhui.mvp.presenter.CircularDetailPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.GridChildSimpleAdapter
import com.lorvoto.txhui.mvp.ui.layout.CircularDetailBaseInfoLayout
import com.lorvoto.txhui.mvp.ui.layout.CircularDetailRoleLayout
import com.lorvoto.txhui.mvp.ui.layout.CircularSignLayout
import com.lorvoto.txhui.mvp.ui.widget.ShowAllGridView
import com.lorvoto.txhui.mvp.ui.widget.dialog.CommonDialog
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageConfigImpl
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

/**
 * 通告详情
 */

class CircularDetailActivityOld : BaseActivity<CircularDetailPresenter>(), CircularDetailContract.View, CircularDetailRoleLayout.RoleSignListener {


    lateinit @BindView(R.id.scroll_view) var scrollView: ScrollView

    lateinit @BindView(R.id.topBar) var mTopBar: QMUITopBar
    lateinit @BindView(R.id.layout_base_info) var mLayoutBaseInfo: CircularDetailBaseInfoLayout
    lateinit @BindView(R.id.tv_sign) var tvSign: Button
    lateinit @BindView(R.id.layout_detail) var mLayoutDetail: LinearLayout
    lateinit @BindView(R.id.layout_sing_child) var mLayoutSignChild: LinearLayout
    lateinit @BindView(R.id.gv_auth_child) var gvAuthChild: ShowAllGridView
    lateinit @BindView(R.id.gv_normal_child) var gvNormalChild: ShowAllGridView
    lateinit @BindView(R.id.layout_role) var mLayoutRole: LinearLayout
    lateinit @BindView(R.id.iv_ad) var ivAd: ImageView
    lateinit @BindView(R.id.tv_sign_title) var tvSignTitle: TextView
    lateinit @BindView(R.id.layout_need_know) var layoutNeedKnow: LinearLayout
    lateinit @BindView(R.id.tv_need_know) var tvNeedKnow: TextView
    lateinit @BindView(R.id.rcv_recommend) var rcvRecommend: RecyclerView
    lateinit @BindView(R.id.fab_service) var fabService: FloatingActionButton
    lateinit @BindView(R.id.tv_report) var tvReport: TextView
    lateinit @BindView(R.id.tv_collect) var tvCollect: TextView

    /**
     * Mirrors the last value given to showCollect; a tap on tvCollect reads it to choose between
     * adding and cancelling the collection, so it stays false until isCollected answers.
     */
    private var collected: Boolean = false

    /**
     * Created lazily on the first showLoading call and reused afterwards, so its dismiss listener
     * is attached only once.
     */
    private var loadingDialog: TipDialog? = null
    /**
     * Built in initData, so it is null before that; it serves the collect, child list and pay
     * status requests, and its answers arrive through this view's callbacks.
     */
    private var commonPresenter: CommonPresenter? = null

    /**
     * Null means the child list has not been fetched yet, and showSignDialog uses that to start a
     * fetch; an empty list means the user has no children and leads to the add-child prompt
     * instead.
     */
    private var childList: List<ChildStar>? = null
    /**
     * Stays null until showRoleList runs; showSignDialog refuses to open while it is null, and
     * onRoleSignClick looks up positions in it.
     */
    private var roleList: List<CircularRole>? = null
    /**
     * Assigned from the intent in initData before anything reads it, and replaced in
     * signSuccessNext with the circular returned by a successful sign-up.
     */
    lateinit var mCircular: Circular

    /**
     * Index into childList of the child chosen in the sign form, kept until signSuccessNext asks
     * about that child's videos and cards.
     */
    private var selectedChildPosition: Int? = null
    /**
     * Empty until a payment is started in showSignMoneyShowSuccess; checkPayStatus sends no query
     * while it is empty.
     */
    private var orderId = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Returns the layout resource used for this screen.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_circular_detail

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The top bar's parent must be a LinearLayout, otherwise this cast throws before anything
        // else is set up.
        val linearLayout = mTopBar.getParent() as LinearLayout
        ImmersionBar.setTitleBar(this, linearLayout)
        //给左边添加一个返回图标
        mTopBar.b(R.mipmap.ic_back, R.id.back).setOnClickListener { killMyself() }
        // 添加右侧分享按钮
        mTopBar.a(R.mipmap.ic_share, R.id.share).setOnClickListener {
            //分享
            val sharePop = SharePopup(this)
            // The share text uses the circular title and throws if that title is null.
            sharePop.setWebContent(mCircular.title!!, "快来报名我的通告吧", SharePopup.defaultImageUrl, SharePopup.defaultLinkUrl).showPopupWindow()

        }
        mTopBar.a("通告详情")


        // The circular must be read before updateCircularViews, refreshData and the collect query,
        // because all of them, and the share click, read mCircular.
        mCircular = intent.getParcelableExtra(AppConstants.intentCircular)
        updateCircularViews()

        commonPresenter = CommonPresenter(this)

        refreshData()

        // Collection state is asked for only when logged in; otherwise tvCollect keeps its layout
        // state until the login event in onLogin queries it.
        if (TPApplication.instance.isLogin()) {
            commonPresenter?.isCollected(AppConstants.typeCircular, mCircular.id)
        }


        // Browsing the contact first loads the current user's enrollments in this circular; the
        // result goes to showMySignChildList, and userID must be non-null here.
        mLayoutBaseInfo.setOnContactBrowseClickListener(object : CircularDetailBaseInfoLayout.ContactBrowseListener {
            override fun onContactBrowse() {
                mPresenter?.loadMySignChildList(mCircular.id, TPApplication.instance.userID!!)
            }
        })


    }

    /**
     * One enrollment is enough to apply for the contact, so only the first entry's id is sent;
     * with no enrollment a hint is shown and nothing is requested.
     */
    override fun showMySignChildList(data: ListCircularEnroll) {

        if (data.list.isNotEmpty()) {// 获取到一条就行,
            mPresenter?.applyContact(data.list.first().id)
        } else {
            showMessage("您还没有进行报名噢~")
        }
    }


    /**
     * The two requests are independent, and their results may reach showRoleList and showSignList
     * in either order.
     */
    fun refreshData() {
        mPresenter?.loadRoleList(mCircular.id)
        mPresenter?.loadSignList(mCircular.id)
    }

    override fun showCollect(collected: Boolean, animated: Boolean) {
        this.collected = collected
        if (collected) {
            tvCollect.text = "已收藏"
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_select, tvCollect)
        } else {
            tvCollect.text = "收藏"
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_black_nor, tvCollect)
        }
    }

    /**
     * The section is hidden when total is 0; otherwise the old role views are replaced by one view
     * per entry in data.list.
     */
    override fun showRoleList(data: ListCircularRole) {
        roleList = data.list

        if (data.total == 0) {
            mLayoutRole.visibility = View.GONE
        } else {
            mLayoutRole.visibility = View.VISIBLE
            // Keeps the header at index 0 and drops the rest; with a header and three old roles
            // childCount is 4, so 3 views are removed.
            mLayoutRole.removeViews(1, mLayoutRole.childCount - 1)// 保留第0个子视图
            // 动态创建角色
            for (role in data.list) {
                val layoutInflater = LayoutInflater.from(this)
                val layoutRole = layoutInflater.inflate(R.layout.layout_circular_detail_role, mLayoutRole, false) as CircularDetailRoleLayout
                // The index is childCount - 1 read before each addView, so the first role gets 0,
                // the second 1 and so on; the last argument is true only when the circular status
                // is 2.
                layoutRole.showRole(mLayoutRole.childCount - 1, role, mCircular.status == 2)
                layoutRole.setOnRoleSignClickListener(this)
                mLayoutRole.addView(layoutRole)
            }

        }
        // 显示完角色后滚动ScrollView到顶部
        scrollView.smoothScrollTo(0, 0)
    }

    override fun onRoleSignClick(role: CircularRole) {
        // The role's position in roleList becomes the preselected index of the sign form, so the
        // role passed back must be found in that list by indexOf.
        showSignDialog(roleList!!.indexOf(role))
    }

    override fun showSignList(data: SignChild) {
        // The whole section is hidden only when both lists are empty; otherwise each grid and its
        // title are shown or hidden on their own.
        if (data.child_stars.isEmpty() && data.verify_child_stars.isEmpty()) {//无任何报名数据
            mLayoutSignChild.visibility = View.GONE
        } else {
            mLayoutSignChild.visibility = View.VISIBLE
            if (data.verify_child_stars.isEmpty()) {//无认证报名童星
                (findViewById<View>(R.id.layout_sign_child_title_one) as LinearLayout).visibility = View.GONE
                gvAuthChild.visibility = View.GONE
            } else {
                (findViewById<View>(R.id.layout_sign_child_title_one) as LinearLayout).visibility = View.VISIBLE
                gvAuthChild.visibility = View.VISIBLE
                gvAuthChild.setAdapter(GridChildSimpleAdapter(this, data.verify_child_stars))
                // A tap opens the child info page for the id at the tapped position of the same
                // list the adapter shows.
                gvAuthChild.setOnItemClickListener { parent, view, position, id -> ChildrenInfoActivity.start(this@CircularDetailActivityOld, (data.verify_child_stars.get(position) as SimpleChildStar).id) }
            }
            if (data.child_stars.isEmpty()) {//无普通报名童星
                (findViewById<View>(R.id.layout_sign_child_title_two) as LinearLayout).visibility = View.GONE
                gvNormalChild.visibility = View.GONE
            } else {
                (findViewById<View>(R.id.layout_sign_child_title_two) as LinearLayout).visibility = View.VISIBLE
                gvNormalChild.visibility = View.VISIBLE
                gvNormalChild.setAdapter(GridChildSimpleAdapter(this, data.child_stars))
                // Same as the verified grid, but reading from the ordinary child_stars list.
                gvNormalChild.setOnItemClickListener { parent, view, position, id -> ChildrenInfoActivity.start(this@CircularDetailActivityOld, (data.child_stars.get(position) as SimpleChildStar).id) }
            }
        }
    }


    /**
     * Applies the deadline check first and the status check second, so a circular that is past its
     * deadline and has status 1 ends up showing "审核中"; both checks only disable tvSign.
     */
    private fun updateCircularViews() {
        // 更新视图
        if (ApiUtils.getDaysSince(mCircular.deadline_at!!) <= 0) {
            tvSign.isEnabled = false
            tvSign.text = "已结束"
        }
        if (mCircular.status == 1) {
            tvSign.isEnabled = false
            tvSign.text = "审核中"
        }
        mLayoutBaseInfo.bindCircular(isCircularTypeOne, mCircular)
        showDetailContent()
        // The title is hidden only when enrolls_count is exactly 0; a null count still shows the
        // row.
        if (mCircular.enrolls_count == null || mCircular.enrolls_count != 0) {// 可能为null
            (tvSignTitle.parent as LinearLayout).visibility = View.VISIBLE
            tvSignTitle.text = "已报名童星 " + mCircular.enrolls_count + "人"
        } else {
            (tvSignTitle.parent as LinearLayout).visibility = View.GONE// 隐藏布局
        }
        if (isCircularTypeOne) {// 类型为1时隐藏通告须知
            layoutNeedKnow.visibility = View.GONE
        } else {
            layoutNeedKnow.visibility = View.VISIBLE
        }
    }

    /**
     * Read from the current mCircular on each access, so it follows the circular replaced in
     * signSuccessNext.
     */
    private val isCircularTypeOne: Boolean
        get() = mCircular.circular_type == 1

    /**
     * Parses the description as a JSON array of NoticeDetail and adds a TextView for each "text"
     * entry and an ImageView for each "image" entry; other or null types are skipped.
     */
    private fun showDetailContent() {
        // Clears earlier content while keeping the header at index 0, so calling this again after
        // signSuccessNext does not duplicate entries.
        mLayoutDetail.removeViews(1, mLayoutDetail.childCount - 1)// 保留第0个子视图
        val imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
        try {
            val gson = ArmsUtils.obtainAppComponentFromContext(this).gson()
            // The whole array is parsed before any view is added, so malformed JSON lands in the
            // catch and leaves only the header.
            val list = gson.fromJson<List<NoticeDetail>>(mCircular.description, object : TypeToken<ArrayList<NoticeDetail>>() {

            }.type)
            // A null result, as Gson returns for a null description, is treated as an empty list.
            for (noticeDetail in list ?: emptyList<NoticeDetail>()) {
                if (noticeDetail.type != null) {
                    when (noticeDetail.type) {
                        "text" -> {
                            val textView = TextView(this)
                            val layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.bottomMargin = DensityUtils.dp2px(10f)
                            textView.layoutParams = layoutParams
                            textView.setTextColor(resources.getColor(R.color.colorTextTip))
                            textView.text = noticeDetail.content
                            mLayoutDetail.addView(textView)
                        }

                        "image" -> {
                            val imageView = ImageView(this)
                            val layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.bottomMargin = DensityUtils.dp2px(10f)
                            imageView.layoutParams = layoutParams
                            // A null content becomes an empty url rather than skipping the entry.
                            imageLoader.a(this, ImageConfigImpl.builder().url(noticeDetail.content ?: "").imageView(imageView).build())
                            mLayoutDetail.addView(imageView)
                        }
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            Timber.c("解析详情json错误")
        }

    }

    @OnClick(2131755403, 2131755401, 2131755402, 2131755364, 2131755367, 2131755395, 2131755398)
    fun onViewClicked(view: View) {
        // Ids that have no branch here do nothing when clicked.
        when (view.id) {
            R.id.tv_collect -> {
                if (!collected) {
                    // Only sends the request; the label and the collected flag change when
                    // showCollect is called back.
                    commonPresenter?.addCollect(AppConstants.typeCircular, mCircular.id)
                } else {
                    commonPresenter?.cancelCollect(AppConstants.typeCircular, mCircular.id)
                }

            }
            R.id.tv_sign -> {
                // Passing 0 leaves the role choice to the sign form's own default, because
                // showSignDialog applies only indexes above 0.
                showSignDialog(0)
            }
            R.id.tv_all_sign_child_one, R.id.tv_all_sign_child_two -> {
                var roleIdList: ArrayList<Int> = ArrayList();
                // Collects every role id in list order; it throws if any role has a null id, and
                // passes an empty list if roles have not loaded.
                roleList?.forEach { item -> roleIdList.add(item.id!!) }
                AllSignChildActivity.start(this, roleIdList, mCircular.id)
            }

            R.id.fab_service ->
                CustomerServiceHelper.openCustomerService(this)
        }
    }

    /**
     * After login the lists are reloaded and the collection state, skipped in initData while
     * logged out, is fetched.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_user")
    fun onLogin(user: User) {
        // 刷新
        refreshData()
        commonPresenter?.isCollected(AppConstants.typeCircular, mCircular.id)
    }

    /**
     * Each call moves the flow one step: login, then roles, then children, then the form; when
     * children must be fetched, showChild calls back with 0, so a role tapped before the fetch is
     * not preselected.
     */
    private fun showSignDialog(chooseRole: Int) {
        if (!TPApplication.instance.isLogin()) {
            RegisterPopup.show(this, "报名")
        } else if (roleList == null) {
            showMessage("角色加载失败")
        } else if (childList == null) {
            showLoading("正在获取童星...")
            commonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, AppConstants.childTypeAll)
        } else if (childList != null && childList!!.isEmpty()) {
            RegisterPopup(this, "添加童星之后才能进行报名噢~", "添加").setClickListener(View.OnClickListener { AddChildActivity.start(this@CircularDetailActivityOld, null, true) }).showPopupWindow()
        } else {
            val signLayout = LayoutInflater.from(this).inflate(R.layout.layout_circular_sign, null, false) as CircularSignLayout
            // 绑定数据
            signLayout.bindData(mCircular.price, roleList!!, childList!!)
            // 初始化默认选中的role
            if (chooseRole > 0) {
                signLayout.setRoleChoose(chooseRole)
            }
            CommonDialog(this).addView(signLayout).setTitleVisible(true).setNextButton("完成", object : CommonDialog.NextClickListener {
                // Returns false when the form fails validation and true otherwise, including after
                // the missing role message.
                override fun onNextClick(v: View): Boolean {
                    //校验数据
                    if (!signLayout.validate()) {
                        return false
                    }
                    // Saved before the request so signSuccessNext can find the same child in
                    // childList once sign-up succeeds.
                    selectedChildPosition = signLayout.selectChildPostition
                    if (isCircularTypeOne) {
                        // 报名
                        mPresenter
                                ?.signUp(mCircular.id, signLayout.roleID, signLayout.childID, signLayout.price, "intro")

                    } else {

                        val roleId = signLayout.roleID
                        if (roleId == null) {
                            showMessage("获取角色信息失败")
                            return true
                        }
                        mPresenter?.payAndSignUp(mCircular.id, roleId, signLayout.childID, "intro")
                    }

                    return true
                }

            })
        }
    }


    /**
     * A null pay_data means sign-up is finished and goes to the success popup; otherwise the order
     * id is stored and the payment page opens for a result, throwing if options or its url is
     * null.
     */
    override fun showSignMoneyShowSuccess(data: MoneyShowEnroll) {
        if (data.pay_data == null) {// 报名成功
            RegisterPopup(this, "已报名成功", "可在「我的报名」中查询", "确定").setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // 报名流程完成，查询是否可以添加视频/模卡
                    signSuccessNext(data.circular_role)
                }

            }).showPopupWindow()
        } else {
            orderId = data.pay_data!!.order_id
            val url = data.pay_data!!.options!!.url
            YouZanActivity.startForResult(AppConstants.youZanRequestCode, this, url!!, "付费演支付")
        }
    }

    /**
     * 查询支付状态
     */
    private fun checkPayStatus() {
        // Nothing is queried until a payment has set orderId.
        if (!orderId.isEmpty()) {
            commonPresenter?.queryPayStatus(orderId)
        }
    }

    /**
     * Three outcomes: success shows a popup and refreshes on dismiss, failure shows a toast, and
     * any other status says the result is still being processed.
     */
    override fun showPayStatus(data: PayStatus) {
        if (data.status == AppConstants.payStatusSuccess) {
            RegisterPopup(this, "支付成功,报名成功", "确定").setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // 刷新界面
                    refreshData()
                }
            }).showPopupWindow()
        } else if (data.status == AppConstants.payStatusFail) {// 支付失败
            showMessage("支付失败")
        } else {// 支付结果未知
            RegisterPopup(this, "结果处理中,请稍后查询", "确定").showPopupWindow()
        }
    }

    /**
     * Reuses the same loading dialog as showLoading.
     */
    override fun showCommonLoading(text: String) {
        showLoading(text)
    }


    /**
     * Replaces childList with only the new child, so the reopened form offers just that child and
     * selectedChildPosition indexes into this one-entry list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_add")
    fun onReceiverAddChild(childStar: ChildStar) {
        // 刷新童星列表
        childList = listOf(childStar)
        // 使用新添加的童星自动弹出报名界面
        showSignDialog(0)
    }

    /**
     * Reached after the fetch started in showSignDialog; storing the list first lets the next call
     * pass the child checks.
     */
    override fun showChild(list: List<ChildStar>) {
        childList = list
        // 显示报名界面
        showSignDialog(0)
    }

    /**
     * The follow-up work in signSuccessNext runs only once this popup is dismissed.
     */
    override fun showSignSuccess(data: CircularEnroll) {
        // 报名成功后检查是否已添加视频/模卡
        RegisterPopup(this, "已报名成功", "可在「我的报名」中查询", "确定").setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                signSuccessNext(data)
            }

        }).showPopupWindow()
    }


    /**
     * Replaces the circular with the one returned by sign-up, redraws it and reloads roles and
     * sign list, then checks the selected child for videos and cards.
     */
    fun signSuccessNext(data: CircularEnroll) {
        mCircular = data.circular
        updateCircularViews()
        mPresenter?.loadRoleList(mCircular.id)
        mPresenter?.loadSignList(mCircular.id)
        // 检查所选童星是否已添加视频/模卡
        if (selectedChildPosition != null) {
            // Both checks are independent, so a child with no videos and no cards gets two
            // prompts; each assumes childList has not changed since the form was submitted.
            if (childList!![selectedChildPosition!!].videos_count == 0) {
                ConfirmPopup(this)
                        .setContent("添加视频被选中的机率较高哦～")
                        .setCancelText("取消")
                        .setSureText("确定")
                        .setListener(object : ConfirmPopup.ConfirmListener {
                            override fun onSure(popup: BasePopupWindow) {
                                AddVideoActivity.start(this@CircularDetailActivityOld,
                                        childList!![selectedChildPosition!!].id, AddVideoActivity.galleryType)
                            }

                            override fun onCancel(popup: BasePopupWindow) {
                            }
                        }).showPopupWindow()
            }
            if (childList!![selectedChildPosition!!].cards_count == 0) {
                ConfirmPopup(this)
                        .setContent("添加模卡被选中的机率较高哦～")
                        .setCancelText("取消")
                        .setSureText("确定")
                        .setListener(object : ConfirmPopup.ConfirmListener {
                            override fun onSure(popup: BasePopupWindow) {
                                val id = childList!![selectedChildPosition!!].id
                                // Passes both the id and the full child entry to the card page.
                                CardActivity.start(this@CircularDetailActivityOld, id, childList!![selectedChildPosition!!])
                            }

                            override fun onCancel(popup: BasePopupWindow) {

                            }
                        }).showPopupWindow()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the payment request code starts the status check; a cancelled
        // return does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.youZanRequestCode) {// 支付请求码
            // 返回后查询订单状态
            checkPayStatus()
        }
    }


    /**
     * A later call with a new text reuses the existing dialog and only changes its message.
     */
    override fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, text)
            // Runs on every dismissal, including hideLoading, and then sets the presenter's
            // cancelled flag.
            loadingDialog?.setOnDismissListener { dialog -> commonPresenter?.cancelled = true }
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    /**
     * The no-argument variant shows nothing; only the text variant opens the dialog.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
        // Does nothing if no loading dialog was ever shown.
        if (loadingDialog != null) {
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

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
