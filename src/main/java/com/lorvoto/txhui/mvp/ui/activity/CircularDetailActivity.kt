/*
 * Shows one circular passed in through the launching intent, and lets a logged-in user collect it,
 * share it and sign a child up for one of its roles. initData reads the circular, renders its base
 * info and HTML description, then asks the presenter for the role list and the signed-up children,
 * whose results come back through showRoleList and showSignList. Signing up goes through
 * showSignDialog, which needs roleList and then childList loaded; it fetches children through
 * CommonPresenter and is re-entered from showChild. A sign-up either ends at once or opens a
 * payment activity whose result triggers a pay-status query, and signSuccessNext replaces
 * mCircular and reloads the page. Event-bus subscribers reload after login and reopen the dialog
 * after a child is added.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.di.component.CircularDetailComponent
import com.lorvoto.txhui.di.module.CircularDetailPresenter2
import com.lorvoto.txhui.mvp.contract.CircularDetailContract
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll
import com.lorvoto.txhui.mvp.model.entity.ListCircularRole
import com.lorvoto.txhui.mvp.model.entity.MoneyShowEnroll
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.SignChild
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
import com.lorvoto.txhui.utils.ToastUtils
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as the listener for every role row's sign button, so a tap in
 * any row lands in onRoleSignClick.
 */
class CircularDetailActivity : BaseActivity<CircularDetailPresenter>(), CircularDetailContract.View, CircularDetailRoleLayout.RoleSignListener {

    companion object {
        /**
         * Puts the circular under AppConstants.getIntentCircular(), the same key initData reads
         * back with getParcelableExtra.
         */
        fun start(cxt: Context, circular: Circular) {
            val intent = Intent(cxt, CircularDetailActivity::class.java)
            intent.putExtra(AppConstants.getIntentCircular(), circular)
            cxt.startActivity(intent)
        }
    }


    /**
     * Built in initData, not injected; it handles collect state, the child list, pay status
     * queries and loading cancellation.
     */
    private var commonPresenter: CommonPresenter? = null
    /**
     * Null means not fetched yet, which makes showSignDialog fetch it; an empty list means the
     * user has no children and gets the add-child prompt.
     */
    private var childList: List<ChildStar>? = null
    /**
     * Set by showRoleList; while null, showSignDialog only reports a role-load failure.
     */
    private var roleList: List<CircularRole>? = null
    /**
     * Index into childList of the child picked in the last submitted sign dialog, read by
     * signSuccessNext to check that child's videos and cards.
     */
    private var selectedChildIndex: Int? = null
    /**
     * Mirrors the last value given to showCollect and decides whether a collect tap adds or
     * cancels.
     */
    private var collected = false
    /**
     * Read from the intent in initData before any other use, and replaced by the returned
     * enrolment's circular in signSuccessNext.
     */
    lateinit var mCircular: Circular
    /**
     * Recreated on each showDetailHtml call.
     */
    lateinit var mWebView: WebView
    /**
     * Empty until a paid sign-up returns an order id; queryPayResult does nothing while it stays
     * empty.
     */
    private var payOrderId = ""


    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.iv_ad)
    lateinit var ivAd: ImageView

    @BindView(R.id.layout_base_info)
    lateinit var mLayoutBaseInfo: CircularDetailBaseInfoLayout

    @BindView(R.id.layout_role)
    lateinit var mLayoutRole: LinearLayout

    @BindView(R.id.layout_detail)
    lateinit var mLayoutDetail: LinearLayout

    @BindView(R.id.layout_sing_child)
    lateinit var mLayoutSignChild: LinearLayout

    @BindView((R.id.layout_need_know))
    lateinit var layoutNeedKnow: LinearLayout

    @BindView(R.id.gv_auth_child)
    lateinit var gvAuthChild: ShowAllGridView

    @BindView(R.id.gv_normal_child)
    lateinit var gvNormalChild: ShowAllGridView

    @BindView(R.id.tv_sign)
    lateinit var tvSign: Button

    @BindView(R.id.tv_sign_title)
    lateinit var tvSignTitle: TextView

    @BindView(R.id.tv_collect)
    lateinit var tvCollect: TextView

    @BindView(R.id.tv_need_know)
    lateinit var tvNeedKnow: TextView


    @BindView(R.id.tv_report)
    lateinit var tvReport: TextView


    @BindView(R.id.fab_service)
    lateinit var fabService: FloatingActionButton

    @BindView(R.id.rcv_recommend)
    lateinit var rcvRecommend: RecyclerView

    /**
     * Scrolled back to the top each time the role list is rebuilt.
     */
    @BindView(R.id.scroll_view)
    lateinit var scrollView: NestedScrollView

    /**
     * Created on the first showLoading and reused afterwards, so only its message changes on later
     * calls.
     */
    private var loadingDialog: TipDialog? = null

    /**
     * Builds the dependency component with this activity as the view handed to the presenter
     * module, then injects this activity so mPresenter is filled.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        CircularDetailComponent.builder().initialize(appComponent).module(CircularDetailPresenter2(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_circular_detail
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Lets the immersive status bar offset the title bar's parent layout so the bar is not
        // drawn under the status bar.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                killMyself()
            }
        })



        mTopBar.addRightImageButton(R.mipmap.ic_share, R.id.share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Share text joins the deadline text, the address with commas stripped and an
                // interview phrase: require_interview 1 picks the needs-interview wording, any
                // other value the no-interview wording. title is forced non-null here.
                SharePopup(this@CircularDetailActivity).setWebContent(mCircular.title!!, ""
                        + mLayoutBaseInfo.getDeadText()
                        + "截止报名，招募地址："
                        + mCircular.address?.replace(",", "")
                        + "，"
                        + (if (mCircular.require_interview == 1) "需要面试" else "不需要面试")
                        + "，速来报名吧！"
                        , SharePopup.defaultImageUrl
                        , "https://share.example/circular/?id=" + mCircular.id)
                    .showPopupWindow()
            }
        })


        mTopBar.setTitle("通告详情")
        // 获取通告
        mCircular = intent.getParcelableExtra(AppConstants.getIntentCircular())
        // Must follow the line above, since updateSignState and everything it calls read
        // mCircular.
        updateSignState()
        commonPresenter = CommonPresenter(this)

        // Roles and signed children load for everyone, but the collect state is asked for only
        // when logged in; a later login reaches onLogin, which does both.
        refreshData()
        if (TPApplication.instance.isLogin()) {
            commonPresenter?.isCollected(AppConstants.typeCircular, mCircular.id)
        }


        mLayoutBaseInfo.setOnContactBrowseClickListener(object : CircularDetailBaseInfoLayout.ContactBrowseListener {
            override fun onContactBrowse() {
                // Contact browsing first loads the user's own enrolments in this circular;
                // showMySignChildList then applies for contact with the first one. userID is
                // forced non-null.
                mPresenter?.loadMySignChildList(mCircular.id, TPApplication.instance.userID!!)
            }
        })

    }

    override fun showMySignChildList(data: ListCircularEnroll) {
        // Only the first enrolment's id is used, however many the list holds.
        if (data.list.isNotEmpty()) {
            mPresenter?.applyContact(data.list.first().id)
        } else {
            showMessage("您还没有进行报名噢~")
        }

    }

    /**
     * Two independent loads whose results arrive in showRoleList and showSignList in no fixed
     * order.
     */
    fun refreshData() {
        mPresenter?.loadRoleList(mCircular.id)

        mPresenter?.loadSignList(mCircular.id)

    }

    /**
     * The success flag is not read; only the collected state drives the label and icon.
     */
    override fun showCollect(collected: Boolean, success: Boolean) {
        this.collected = collected
        if (collected) {
            tvCollect.text = "已收藏"
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_select, tvCollect)
        } else {
            tvCollect.text = "收藏"
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_black_nor, tvCollect)
        }
    }


    override fun showRoleList(data: ListCircularRole) {
        roleList = data.list
        // Visibility follows the reported total, not the size of the list.
        if (data.total == 0) {
            mLayoutRole.visibility = View.GONE
        } else {
            mLayoutRole.visibility = View.VISIBLE
            // Keeps the first child view and drops the role rows added by an earlier load, so
            // repeated loads do not stack rows; with only one child it removes nothing.
            mLayoutRole.removeViews(1, mLayoutRole.childCount - 1)
            for (role in data.list) {
                val roleLayout = LayoutInflater.from(this).inflate(R.layout.layout_circular_detail_role, mLayoutRole, false) as CircularDetailRoleLayout
                // The index is taken before the row is added, so the first role gets 0, the second
                // 1 and so on.
                roleLayout.showRole(mLayoutRole.childCount - 1, role, mCircular.status == 2)
                roleLayout.setOnRoleSignClickListener(this)
                mLayoutRole.addView(roleLayout)
            }
        }
        scrollView.smoothScrollTo(0, 0)

    }

    override fun onRoleSignClick(role: CircularRole) {
        // The role's position in roleList becomes the preselected role; position 0 leaves the
        // dialog's default because showSignDialog applies only values above 0.
        showSignDialog(roleList?.indexOf(role)!!)
    }


    override fun showSignList(data: SignChild) {

        // The whole section hides only when both lists are empty; otherwise each grid and its
        // title show or hide by their own list.
        if (data.child_stars.isEmpty() && data.verify_child_stars.isEmpty()) {
            mLayoutSignChild.visibility = View.GONE
        } else {
            mLayoutSignChild.visibility = View.VISIBLE
            if (data.verify_child_stars.isEmpty()) {
                (findViewById<View>(R.id.layout_sign_child_title_one) as LinearLayout).visibility = View.GONE
                gvAuthChild.visibility = View.GONE
            } else {
                (findViewById<View>(R.id.layout_sign_child_title_one) as LinearLayout).visibility = View.VISIBLE
                gvAuthChild.visibility = View.VISIBLE
                val adapter = GridChildSimpleAdapter(this, data.verify_child_stars)
                gvAuthChild.adapter = adapter
                // Opens the tapped child's info page by the id at that grid position.
                gvAuthChild.setOnItemClickListener { _, _, position, _ ->
                    ChildrenInfoActivity.start(this@CircularDetailActivity, data.verify_child_stars[position].id)
                }
            }

            if (data.child_stars.isEmpty()) {
                (findViewById<View>(R.id.layout_sign_child_title_two) as LinearLayout).visibility = View.GONE
                gvNormalChild.visibility = View.GONE
            } else {
                (findViewById<View>(R.id.layout_sign_child_title_two) as LinearLayout).visibility = View.VISIBLE
                gvNormalChild.visibility = View.VISIBLE
                val adapter = GridChildSimpleAdapter(this, data.child_stars)
                gvNormalChild.adapter = adapter
                gvNormalChild.setOnItemClickListener { _, _, position, _ ->
                    ChildrenInfoActivity.start(this@CircularDetailActivity, data.child_stars[position].id)
                }
            }
        }


    }

    private fun updateSignState() {
        // A deadline result of zero or less disables the button as ended; the status check runs
        // second, so status 1 overwrites the text.
        if (ApiUtils.getDaysSince(mCircular.deadline_at!!) <= 0) {
            tvSign.isEnabled = false
            tvSign.text = "已结束"
        }
        if (mCircular.status == 1) {
            tvSign.isEnabled = false
            tvSign.text = "审核中"
        }
        mLayoutBaseInfo.bindCircular(isSpecialCircular(), mCircular)

        showDetailHtml()
        // The count row shows only for a non-null, non-zero count; 3 shows the title with 3, while
        // null or 0 hides the row.
        if (mCircular.enrolls_count != null && mCircular.enrolls_count != 0) {
            (tvSignTitle.parent as LinearLayout).visibility = View.VISIBLE
            tvSignTitle.text = "已报名童星 ${mCircular.enrolls_count}人"
        } else {
            (tvSignTitle.parent as LinearLayout).visibility = View.GONE
        }

        // Circulars of type 1 hide the need-to-know section.
        if (isSpecialCircular()) {
            layoutNeedKnow.visibility = View.GONE
        } else {
            layoutNeedKnow.visibility = View.VISIBLE
        }
    }

    private fun isSpecialCircular(): Boolean {
        // Type 1 also routes sign-up through signUp with the layout's price instead of
        // payAndSignUp.
        return mCircular.circular_type == 1
    }

    /**
     * After a page loads it scales images to the view width; returning true after loadUrl keeps
     * tapped links inside the same WebView.
     */
    class PageFinishWebViewClient : WebViewClient() {
        override fun onPageFinished(webView: WebView, url: String?) {
            super.onPageFinished(webView, url)
            ApiUtils.adaptImagesToWidth(webView)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

    }

    private fun showDetailHtml() {
        // Keeps the section's first child and removes the WebView added by a previous call, so
        // updateSignState can run again without duplicates.
        mLayoutDetail.removeViews(1, mLayoutDetail.childCount - 1)
        // 增加通告详情
        mWebView = WebView(this)
        mWebView.settings.javaScriptEnabled = true
        // Exposes this activity to page scripts under the name App.
        mWebView.addJavascriptInterface(this, "App") //使用js交互
        mWebView.webViewClient = PageFinishWebViewClient()
        // The description is wrapped in an HTML body before loading; a null description loads an
        // empty body.
        mWebView.loadData(ApiUtils.wrapHtmlBody(mCircular.description
                ?: ""), "text/html; charset=utf-8", "utf-8")

        mLayoutDetail.addView(mWebView)
    }


    /**
     * The when below matches R.id names; a clicked view whose id has no branch does nothing.
     */
    @OnClick(2131755403, 2131755401, 2131755402, 2131755364, 2131755367, 2131755395, 2131755398)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_collect -> {
                if (!collected) {
                    commonPresenter?.addCollect(AppConstants.typeCircular, mCircular.id)
                } else {
                    commonPresenter?.cancelCollect(AppConstants.typeCircular, mCircular.id)
                }
            }
            // Passing 0 opens the dialog with no preselected role.
            R.id.tv_sign -> showSignDialog(0)
            R.id.tv_all_sign_child_one -> {
                // Collects every role id for the full sign-up list; each id is forced non-null.
                val roleIdList = ArrayList<Int>()
                roleList?.forEach { roleIdList.add(it.id!!) }
                AllSignChildActivity.start(this, roleIdList, mCircular.id)
            }
            R.id.tv_all_sign_child_two -> {
                val roleIdList = ArrayList<Int>()
                roleList?.forEach { roleIdList.add(it.id!!) }
                AllSignChildActivity.start(this, roleIdList, mCircular.id)
            }

            R.id.tv_report -> {
                ClassifyActivity.start(this)
            }
            R.id.fab_service -> {
                CustomerServiceHelper.openCustomerService(this)
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_user")
    fun onLogin(user: User) {
        // Reloads after login and fetches collect state that initData skipped while logged out.
        refreshData()
        commonPresenter?.isCollected(AppConstants.typeCircular, mCircular.id)
    }

    /**
     * Runs in steps: roles must be loaded, then children; each missing piece triggers a message, a
     * fetch or a prompt, and the dialog opens only when both lists are ready and childList is not
     * empty.
     */
    private fun showSignDialog(defaultChoose: Int) {
        if (TPApplication.instance.isLogin()) {

            if (roleList == null) {
                showMessage("角色加载失败")
            } else if (childList == null) {
                showLoading("正在获取童星...")
                // Asks for page 1 with size 999 of all child types; the reply arrives in
                // showChild, which calls back into this method.
                commonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, AppConstants.childTypeAll)
            } else if (childList != null && childList?.size == 0) {
                RegisterPopup(this, "添加童星之后才能进行报名噢~", "添加")
                    .setClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            AddChildActivity.start(this@CircularDetailActivity, null, true)
                        }
                    }).showPopupWindow()
            } else {
                val layout = LayoutInflater.from(this).inflate(R.layout.layout_circular_sign, null, false) as CircularSignLayout
                layout.bindData(mCircular.price, roleList!!, childList!!)
                // Only a positive index is applied, so role 0 is never explicitly selected here.
                if (defaultChoose > 0) {
                    layout.setRoleChoose(defaultChoose)
                }
                CommonDialog(this)
                    .addView(layout)
                    .setTitleVisible(true)
                    .setNextButton("完成", object : CommonDialog.NextClickListener {
                        // Returns false when validation fails; every validated path returns true,
                        // because the missing-role branch's inner true is discarded and the outer
                        // true is returned.
                        override fun onNextClick(v: View): Boolean {
                            return if (layout.validate()) {
                                // Stored before the request so signSuccessNext can later find the
                                // chosen child.
                                selectedChildIndex = layout.getSelectChildPostition()
                                if (isSpecialCircular()) {
                                    mPresenter?.signUp(mCircular.id, layout.getRoleID(), layout.getChildID(), layout.getPrice(), "intro")
                                } else {
                                    val roleId = layout.getRoleID()
                                    // A null role id stops the paid path with a message and sends
                                    // no request.
                                    if (roleId == null) {
                                        showMessage("获取角色信息失败")
                                        true
                                    } else {
                                        mPresenter?.payAndSignUp(mCircular.id, roleId, layout.getChildID(), "intro")
                                    }
                                }
                                true
                            } else {
                                false
                            }
                        }

                    })
            }
        } else {
            // When logged out a register prompt is shown instead of the dialog.
            RegisterPopup.show(this, "报名")
        }

    }


    override fun showSignMoneyShowSuccess(data: MoneyShowEnroll) {
        // No pay_data means the enrolment is already complete; otherwise the user is sent to pay
        // first.
        if (data.pay_data == null) {
            // 无支付信息，直接提示报名成功
            RegisterPopup(this, "已报名成功", "可在「我的报名」中查询", "确定")
                .setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        signSuccessNext(data.circular_role)
                    }
                }).showPopupWindow()
        } else {
            // The order id is stored before leaving for payment so onActivityResult can query it
            // on return.
            payOrderId = data.pay_data.order_id

            // 调起支付
            YouZanActivity.startForResult(AppConstants.youZanRequestCode, this, data.pay_data.options.url!!, "付费演支付")
        }
    }

    /**
     * Does nothing without an order id from an earlier paid sign-up.
     */
    private fun queryPayResult() {
        if (payOrderId.isNotEmpty()) {
            commonPresenter?.queryPayStatus(payOrderId)
        }
    }

    override fun showPayStatus(data: PayStatus) {
        // Success reloads roles and children once the popup closes; failure only toasts; any other
        // status asks the user to check later.
        if (data.status == AppConstants.payStatusSuccess) {
            RegisterPopup(this, "支付成功,报名成功", "确定")
                .setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        refreshData()
                    }
                })
                .showPopupWindow()
        } else if (data.status == AppConstants.payStatusFail) {
            showMessage("支付失败")
        } else {
            RegisterPopup(this, "结果处理中,请稍后查询", "确定").showPopupWindow()
        }
    }

    override fun showCommonLoading(text: String) {
        showLoading(text)
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_child_add")
    fun onReceiverAddChild(child: ChildStar) {
        // Replaces the whole list with just the new child, so the reopened dialog offers only that
        // child.
        childList = listOf(child)
        showSignDialog(0)
    }

    override fun showSignSuccess(data: CircularEnroll) {
        RegisterPopup(this, "已报名成功", "可在「我的报名」中查询", "确定")
            .setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    signSuccessNext(data)
                }
            }).showPopupWindow()
    }

    fun signSuccessNext(data: CircularEnroll) {
        // The circular from the enrolment replaces the intent copy, so counts and button state
        // redraw from it.
        mCircular = data.circular
        updateSignState()
        // 刷新角色信息
        mPresenter?.loadRoleList(mCircular.id)
        // 刷新报名童星列表
        mPresenter?.loadSignList(mCircular.id)
        // 检查被选童星有没有作品
        if (selectedChildIndex != null) {

            // A null count skips the prompt; the video and card prompts are independent, so both
            // can appear one after the other.
            if (childList!![selectedChildIndex!!].videos_count != null && childList!![selectedChildIndex!!].videos_count == 0) {
                ConfirmPopup(this)
                    .setContent("添加视频被选中的机率较高哦～")
                    .setCancelText("取消").setSureText("确定")
                    .setListener(object : ConfirmPopup.ConfirmListener {
                        override fun onSure(dialog: razerdp.basepopup.BasePopupWindow) {

                            AddVideoActivity.launch(
                                this@CircularDetailActivity, childList!![selectedChildIndex!!].id,
                                AddVideoActivity.getGalleryType()
                            )
                        }

                        override fun onCancel(dialog: razerdp.basepopup.BasePopupWindow) {
                        }
                    })
                    .showPopupWindow()
            }

            if (childList!![selectedChildIndex!!].cards_count != null && childList!![selectedChildIndex!!].cards_count == 0) {
                ConfirmPopup(this)
                    .setContent("添加模卡被选中的机率较高哦～")
                    .setCancelText("取消").setSureText("确定")
                    .setListener(object : ConfirmPopup.ConfirmListener {
                        override fun onSure(dialog: razerdp.basepopup.BasePopupWindow) {

                            CardActivity.launch(
                                this@CircularDetailActivity, childList!![selectedChildIndex!!].id,
                                childList!![selectedChildIndex!!]
                            )
                        }

                        override fun onCancel(dialog: razerdp.basepopup.BasePopupWindow) {
                        }
                    })
                    .showPopupWindow()
            }
        }
    }

    override fun showChild(childList: List<ChildStar>) {
        // Stores the fetched list, which may be empty, then re-enters showSignDialog, which now
        // takes the child branch.
        this.childList = childList
        showSignDialog(0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the payment request code triggers the query; any other result
        // leaves payOrderId set with no query made.
        if (Activity.RESULT_OK == resultCode && requestCode == AppConstants.youZanRequestCode) {
            queryPayResult()
        }
    }

    override fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, text)
            // Dismissing the dialog calls setCancelled(true) on CommonPresenter.
            loadingDialog?.setOnDismissListener { commonPresenter?.setCancelled(true) }
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    /**
     * The no-argument form shows nothing; only the text form opens the dialog.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
