/*
 * Shows one activity's details in one of two modes: a live record passed by start, or an unsaved
 * draft passed by startPreview, which shows the same layout read-only. initData reads the intent
 * extras, builds the top bar and picks fillDetail or fillPreview; both fill the header, price and
 * fee rows, then hand the HTML description to loadDescription. In detail mode a CommonPresenter
 * fetches collect and praise state and comments, and its results come back through showCollect,
 * showPraise and showComment. A ViewFlipper holds the detail page and a fee package list: onSign
 * moves forward to the list, onBackPressed moves back, and btn_next confirms the selected package.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.http.imageloader.ImageLoader
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.di.component.DaggerActivityDetailComponent
import com.lorvoto.txhui.di.module.ActivityDetailPresenter2
import com.lorvoto.txhui.mvp.contract.ActivityDetailContract
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.model.entity.ActivityFee
import com.lorvoto.txhui.mvp.model.entity.ListComment
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityBean
import com.lorvoto.txhui.mvp.presenter.ActivityDetailPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.ActivityMoneyAdapter
import com.lorvoto.txhui.mvp.ui.adapter.PostAdapter
import com.lorvoto.txhui.mvp.ui.adapter.VideoCommentAdapter
import com.lorvoto.txhui.mvp.ui.layout.ActivityDetailMoneyLayout
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.PostPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageOptions
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.text.DecimalFormat

/**
 * Acts as the view for its injected presenter and as the sign-up listener of every fee row that
 * fillDetail inflates.
 */
class ActivityDetailActivity : BaseActivity<ActivityDetailPresenter>(), ActivityDetailContract.View, ActivityDetailMoneyLayout.OnSignListener {


    @BindView(R.id.topBar)
    lateinit var topBar: QMUITopBar
    @BindView(R.id.btn_attension)
    lateinit var btnAttension: Button
    @BindView(R.id.iv_openvip)
    lateinit var ivOpenvip: ImageView
    @BindView(R.id.tv_money_vip)
    lateinit var tvMoneyVip: TextView
    @BindView(R.id.tv_address)
    lateinit var tvAddress: TextView
    @BindView(R.id.tv_comment)
    lateinit var tvComment: TextView
    @BindView(R.id.tv_recommend)
    lateinit var tvRecommend: TextView
    @BindView(R.id.tv_collect)
    lateinit var tvCollect: TextView
    @BindView(R.id.tv_report)
    lateinit var tvReport: TextView
    @BindView(R.id.tv_signup)
    lateinit var tvSignup: Button
    @BindView(R.id.layout_money)
    lateinit var mLayoutMoney: LinearLayout

    /**
     * Obtained from the app component in initData, so the fill methods call it null-safely.
     */
    private var imageLoader: ImageLoader? = null

    @BindView(R.id.iv_header)
    lateinit var ivHeader: ImageView
    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_vip)
    lateinit var tvVip: QMUIRoundButton
    @BindView(R.id.tv_name)
    lateinit var tvName: TextView
    @BindView(R.id.tv_activity_num)
    lateinit var tvActivityNum: TextView
    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView
    @BindView(R.id.tv_deadline)
    lateinit var tvDeadline: TextView
    @BindView(R.id.tv_browse)
    lateinit var tvBrowse: TextView
    @BindView(R.id.tv_browse_map)
    lateinit var tvBrowseMap: QMUIRoundButton
    @BindView(R.id.tv_age)
    lateinit var tvAge: TextView
    @BindView(R.id.tv_money)
    lateinit var tvMoney: TextView
    @BindView(R.id.tv_phone)
    lateinit var tvPhone: TextView
    @BindView(R.id.tv_intro)
    lateinit var tvIntro: TextView
    /**
     * Package list on the flipper's second page; it is only given a layout manager and adapter in
     * detail mode.
     */
    @BindView(R.id.rcv_money)
    lateinit var mRcvMoney: RecyclerView
    @BindView(R.id.layout_detail)
    lateinit var mLayoutDetail: LinearLayout
    @BindView(R.id.rcv_comment)
    lateinit var rcvComment: RecyclerView
    @BindView(R.id.tv_comment_tip)
    lateinit var tvCommentTip: TextView
    @BindView(R.id.tv_all_comment)
    lateinit var tvAllComment: TextView
    @BindView(R.id.rcv_recommand)
    lateinit var rcvRecommand: RecyclerView
    @BindView(R.id.tv_post)
    lateinit var tvPost: TextView
    /**
     * onBackPressed treats child index 1 as the package list page that onSign reaches with
     * showNext.
     */
    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper

    /**
     * Exists only in detail mode; its selectedPosition is set by row clicks and by onSign, and is
     * read by the btn_next handler.
     */
    private var moneyAdapter: ActivityMoneyAdapter? = null
    private var commentAdapter: VideoCommentAdapter? = null
    /**
     * Created only in detail mode, so in preview it stays null and every call through ?. does
     * nothing.
     */
    private var presenter2: CommonPresenter? = null

    /**
     * Mirrors the last state sent to showCollect; the tv_collect click reads it to choose between
     * cancel and add.
     */
    private var collected: Boolean = false
    /**
     * Mirrors the last state sent to showPraise; the tv_recommend click reads it to choose between
     * delete and add.
     */
    private var praised: Boolean = false

    /**
     * Assigned only when the activity extra is present; preview paths never read it, because every
     * handler that uses it checks isPreview first.
     */
    private lateinit var mActivity: Activity
    /**
     * Non-null only when opened through startPreview; its presence is what switches the whole
     * screen into preview mode.
     */
    private var postActivity: PostActivityBean? = null

    /**
     * Replaced by a fresh instance on every loadDescription call.
     */
    lateinit var mWebView: WebView

    /**
     * Computed on each read, so click handlers set up before postActivity is assigned still see
     * the final mode.
     */
    private val isPreview: Boolean
        get() = postActivity != null


    /**
     * Builds the Dagger component with this view and injects the presenter that BaseActivity is
     * typed on.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerActivityDetailComponent
                .builder()
                .appComponent(appComponent)
                .activityDetailModule(ActivityDetailPresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(bundle: Bundle?): Int {
        return R.layout.activity_detail
    }

    /**
     * The order matters: the extras are read before either fill method runs, and nested scrolling
     * is turned off before the lists are filled.
     */
    override fun initData(bundle: Bundle?) {
        val activity = intent.getParcelableExtra<Activity>(IntentUtil.intentActivity)
        if (activity != null) {
            mActivity = activity
        }

        // Lets the immersive status bar library adjust the top bar's parent container.
        ImmersionBar.setTitleBar(this, topBar.parent as LinearLayout)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        // The preview check runs at click time, not at setup, so it sees postActivity even though
        // that is assigned a few lines later.
        topBar.addRightImageButton(R.mipmap.ic_share, R.id.share).setOnClickListener {
            if (isPreview) {
                ToastUtils.showShort("预览状态下不能进行操作噢~")
            } else {
                val sharePopup = SharePopup(this@ActivityDetailActivity)
                // Falls back to fixed title text and an empty cover when the record lacks them;
                // the share link is built from the activity id.
                sharePopup.setWebContent(mActivity.title ?: "彩虹桥活动",
                        "丰富有趣的少儿大赛活动尽在彩虹桥app！", mActivity.cover ?: "", "https://rainbow.example/activity/?id=${mActivity.id}")
                        .showPopupWindow()
            }
        }
        imageLoader = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).imageLoader()

        postActivity = intent.getParcelableExtra(IntentUtil.intentPostActivityBean)
        // The three lists sit inside an outer scrolling page, so they give up their own nested
        // scrolling and scroll with it.
        rcvComment.isNestedScrollingEnabled = false
        rcvRecommand.isNestedScrollingEnabled = false
        mRcvMoney.isNestedScrollingEnabled = false

        // Preview mode skips the fee list adapter and the presenter entirely, so no network calls
        // are made for a draft.
        if (postActivity != null) { //预览
            topBar.setTitle("预览活动")
            fillPreview()
        } else {
            topBar.setTitle("活动详情")
            fillDetail()

            mRcvMoney.layoutManager = LinearLayoutManager(this)
            mRcvMoney.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(10f)))
            // The package list adapter wraps the same fee list that fillDetail turns into rows, so
            // positions in both match.
            moneyAdapter = ActivityMoneyAdapter(mActivity.fees as MutableList<ActivityFee>)
            mRcvMoney.adapter = moneyAdapter
            // Clicking a package marks it as the one btn_next will order; notifyDataSetChanged
            // redraws every row so the old highlight clears.
            moneyAdapter?.setOnItemClickListener { adapter, view, position ->
                moneyAdapter?.selectedPosition = position
                moneyAdapter?.notifyDataSetChanged()
            }

            // The shared presenter reports back through showCollect, showPraise and showComment on
            // this view.
            presenter2 = CommonPresenter(this as GeneralData.View2)
            presenter2?.isCollected(IntentUtil.collectType, mActivity.id)
            presenter2?.isPraised(IntentUtil.sourceType, mActivity.id)
            presenter2?.addBrowseCount(IntentUtil.browseType, mActivity.id)

            presenter2?.getCommentList(IntentUtil.sourceType, mActivity.id, 1, 3)
        }
    }

    /**
     * Updates both the stored flag and the label and icon, so the next click toggles in the right
     * direction; flag is not used here.
     */
    override fun showCollect(isCollected: Boolean, flag: Boolean) {
        collected = isCollected
        if (isCollected) {
            tvCollect.text = "已收藏"
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_select, tvCollect)
        } else {
            tvCollect.text = "收藏"
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_black_nor, tvCollect)
        }
    }

    /**
     * Same pattern as showCollect for the recommend toggle; flag is not used.
     */
    override fun showPraise(isPraised: Boolean, flag: Boolean) {
        praised = isPraised
        if (isPraised) {
            tvRecommend.text = "已推荐"
            ApiUtils.setDrawableLeft(R.mipmap.ic_like_select, tvRecommend)
        } else {
            tvRecommend.text = "推荐"
            ApiUtils.setDrawableLeft(R.mipmap.ic_recommend_normal, tvRecommend)
        }
    }

    /**
     * Called by a fee row's sign button or by the tv_signup click, and picks the flow from the
     * number of fees.
     */
    override fun onSign(fee: ActivityFee?) {
        if (mActivity.require_vip != null && mActivity.require_vip == 1) {

        }
        // With no fees the order screen opens with a null fee; with exactly one it opens with that
        // fee. With three fees and the second passed in, indexOf gives 1, so the list opens with
        // that package selected.
        if (mActivity.fees.isEmpty()) {
            SureActivityOrderActivity.start(this, null, mActivity)
        } else if (mActivity.fees.size == 1) {
            SureActivityOrderActivity.start(this, fee, mActivity)
        } else {
            // several fee packages: switch to the package list with the chosen one selected
            moneyAdapter?.selectedPosition = mActivity.fees.indexOf(fee)
            moneyAdapter?.notifyDataSetChanged()
            // The slide-in-right animation is set before showNext; onBackPressed sets the opposite
            // animation for the way back.
            mViewFlipper.setInAnimation(this, R.anim.slide_in_right)
            mViewFlipper.showNext()
            topBar.setTitle("选择套餐")
        }
    }

    /**
     * Builds a new adapter on each call, replacing the comments shown before.
     */
    override fun showComment(data: ListComment) {
        commentAdapter = VideoCommentAdapter(this, data.list)
        rcvComment.layoutManager = LinearLayoutManager(this)
        rcvComment.adapter = commentAdapter
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Fills the page from mActivity and inflates one sign-up row per fee into mLayoutMoney.
     */
    private fun fillDetail() {
        imageLoader?.loadImage(this, ImageOptions.request().load(mActivity.cover).into(ivBack).build())
        tvBrowse.text = mActivity.views_count.toString() + ""
        tvTitle.text = mActivity.title
        if (mActivity.require_vip != null && mActivity.require_vip == 1) {
            tvVip.visibility = View.VISIBLE
        } else {
            tvVip.visibility = View.GONE
        }
        tvTime.text = "${mActivity.start_at} 至 ${mActivity.end_at}"
        // The non-null assertion means a record without deadline_at cannot be shown; a count of
        // zero or less is treated as closed.
        val day = ApiUtils.getDaysSince(mActivity.deadline_at!!)
        var expire = false
        if (day <= 0) {
            tvDeadline.text = "已截至报名"
            tvSignup.isEnabled = false
            tvSignup.text = "已截至"
            expire = true
        } else {
            tvDeadline.text = "还剩" + day + "天"
            tvSignup.isEnabled = true
            tvSignup.text = "立即报名"
        }
        // Runs after the deadline check, so a status of 1 disables the button and overrides its
        // label even when sign-up is still open.
        if (mActivity.status != null && mActivity.status == 1) {
            tvSignup.isEnabled = false
            tvSignup.text = "待审核"
        }
        // Commas in the stored address are stripped before display.
        tvAddress.text = mActivity.address.replace(",", "")
        // Equal bounds show one age, for example 6 gives "6岁"; otherwise a range such as 6 to 12
        // is shown.
        if (mActivity.min_age == mActivity.max_age) {
            tvAge.text = "${mActivity.min_age}岁"
        } else {
            tvAge.text = "${mActivity.min_age}至${mActivity.max_age}岁"
        }
        // A single pass over the fees finds the price range and VIP price range and also inflates
        // each fee's row.
        if (!mActivity.fees.isEmpty()) {
            var min = mActivity.fees[0].price
            var max = mActivity.fees[0].price
            var minVip: Float? = mActivity.fees[0].vip_price
            var maxVip: Float? = mActivity.fees[0].vip_price
            for (fee in mActivity.fees) {
                if (fee.price < min) {
                    min = fee.price
                }
                if (fee.price > max) {
                    max = fee.price
                }
                // Fees without a VIP price are skipped, so minVip stays null only when no fee has
                // one. With VIP prices null, 20 and 15, the result is minVip 15 and maxVip 20.
                if (fee.vip_price != null && (minVip == null || fee.vip_price!! < minVip)) {
                    minVip = fee.vip_price
                }
                if (fee.vip_price != null && (maxVip == null || fee.vip_price!! > maxVip)) {
                    maxVip = fee.vip_price
                }
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // by hand; expire makes each row reflect the closed deadline.
                val layout = LayoutInflater.from(this).inflate(R.layout.layout_activity_detail_money, mLayoutMoney, false) as ActivityDetailMoneyLayout
                layout.showFee(fee, expire)
                layout.setOnSignListener(this)
                mLayoutMoney.addView(layout)
            }
            // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros: prices
            // 30, 50 and 50 give "¥30-50", and a single 12.5 gives "¥12.5". A range from 0 up is
            // still shown as a range, not as free.
            if (min == max) {
                if (min == 0f) {
                    tvMoney.text = "免费"
                } else {
                    tvMoney.text = "¥" + DecimalFormat("#.##").format(min.toDouble())
                }
            } else {
                tvMoney.text = "¥" + DecimalFormat("#.##").format(min.toDouble()) + "-" + DecimalFormat("#.##").format(max.toDouble())
            }
            // The VIP line is shown only when at least one fee carries a VIP price, using the same
            // free, single and range rules as the normal price.
            if (minVip != null) {
                tvMoneyVip.visibility = View.VISIBLE
                if (minVip == maxVip) {
                    if (minVip == 0f) {
                        tvMoneyVip.text = "免费"
                    } else {
                        tvMoneyVip.text = "¥" + DecimalFormat("#.##").format(minVip.toDouble())
                    }
                } else {
                    tvMoneyVip.text = "¥" + DecimalFormat("#.##").format(minVip.toDouble()) + "-" + DecimalFormat("#.##").format(maxVip!!.toDouble())
                }
            } else {
                tvMoneyVip.visibility = View.GONE
            }
        } else {
            // No fees at all means the activity is shown as free with no VIP line.
            tvMoney.text = "免费"
            tvMoneyVip.visibility = View.GONE
        }
        tvPhone.text = mActivity.contact
        // The description is asserted non-null and rendered below the header by loadDescription.
        loadDescription(mActivity.description!!)
    }

    /**
     * Fills the same views from the draft bean; VIP labels are always hidden and the browse count
     * is fixed at zero.
     */
    private fun fillPreview() {
        imageLoader?.loadImage(this, ImageOptions.request().load(postActivity?.coverPath ?: "").into(ivBack).build())
        tvBrowse.text = "0"
        tvTitle.text = postActivity?.title
        tvVip.visibility = View.GONE
        tvMoneyVip.visibility = View.GONE
        tvTime.text = "${postActivity?.start_at} 至 ${postActivity?.end_at}"
        // The draft's deadline is asserted non-null; only the deadline text is set, and the
        // sign-up button is left unchanged.
        val day = ApiUtils.getDaysSince(postActivity?.deadline_at!!)
        if (day <= 0) {
            tvDeadline.text = "已截至报名"
        } else {
            tvDeadline.text = "还剩" + day + "天"
        }
        tvAddress.text = postActivity?.address?.replace(",", "")
        // Unlike fillDetail, the preview always shows the age as a range, even when both bounds
        // are equal.
        tvAge.text = "${postActivity?.min_age}至${postActivity?.max_age}岁"
        val fees = postActivity?.activity_fees
        // The draft's prices are formatted with plain string templates instead of DecimalFormat,
        // and the rows get no sign listener, so they cannot start a sign-up.
        if (fees != null && !fees.isEmpty()) {
            var min = fees[0].price
            var max = fees[0].price
            for (fee in fees) {
                if (fee.price < min) {
                    min = fee.price
                }
                if (fee.price > max) {
                    max = fee.price
                }
                val layout = LayoutInflater.from(this).inflate(R.layout.layout_activity_detail_money, mLayoutMoney, false) as ActivityDetailMoneyLayout
                layout.showPostFee(fee)
                mLayoutMoney.addView(layout)
            }
            if (min == max) {
                if (min == 0) {
                    tvMoney.text = "免费"
                } else {
                    tvMoney.text = "¥$min"
                }
            } else {
                tvMoney.text = "¥$min-$max"
            }
        } else {
            tvMoney.text = "免费"
        }
        tvPhone.text = postActivity?.contact
        // The draft's description must be non-null, like the one in detail mode.
        loadDescription(postActivity?.description!!)
    }

    @OnClick(R.id.btn_attension, R.id.tv_collect, R.id.tv_report, R.id.fab_service, R.id.tv_recommend,
            R.id.tv_signup, R.id.tv_browse_map, R.id.tv_phone, R.id.iv_openvip, R.id.iv_openvip_two,
            R.id.tv_all_comment, R.id.tv_comment, R.id.tv_post, R.id.btn_next)
    /**
     * Every listed view is blocked in preview mode by the early return, so none of the branches
     * below can reach the uninitialized mActivity.
     */
    fun onViewClicked(view: View) {
        if (isPreview) {
            ToastUtils.showShort("预览状态下不能进行操作噢~")
            return
        }
        when (view.id) {
            // Orders the package selected on the flipper's second page; both !! assume the adapter
            // was created in detail mode and a position was selected.
            R.id.btn_next -> {
                val fees = moneyAdapter?.data!!
                val i = moneyAdapter?.selectedPosition!!
                val fee = fees[i]
                SureActivityOrderActivity.start(this, fee, mActivity)
            }
            R.id.tv_collect -> if (collected) {
                presenter2?.cancelCollect(IntentUtil.collectType, mActivity.id)
            } else {
                presenter2?.addCollect(IntentUtil.collectType, mActivity.id)
            }
            R.id.tv_report -> ClassifyActivity.start(this)
            R.id.fab_service -> CustomerServiceHelper.openCustomerService(this)
            R.id.tv_recommend -> if (praised) {
                presenter2?.deletePraise(IntentUtil.sourceType, mActivity.id)
            } else {
                presenter2?.addPraise(IntentUtil.sourceType, mActivity.id)
            }
            // Passes the first fee, or null if there are none, so onSign opens the order directly
            // for zero or one fee and opens the package list otherwise.
            R.id.tv_signup -> {
                val fee = if (mActivity.fees.isEmpty()) null else mActivity.fees[0]
                onSign(fee)
            }
            R.id.tv_all_comment, R.id.tv_comment -> AllCommentActivity.launch(this, IntentUtil.sourceType, mActivity.id)
            R.id.tv_browse_map -> MapActivity.start(this, mActivity.address)
            R.id.tv_phone -> ApiUtils.callPhone(this, mActivity.contact)
            R.id.iv_openvip, R.id.iv_openvip_two -> VIPActivity.start(this)
            // A logged-out user gets the register popup instead of the posting flow.
            R.id.tv_post -> if (!TPApplication.instance.isLogin()) {
                RegisterPopup.show(this, "发布活动")
            } else {
                // A non-empty stored draft takes priority: the user either resumes it through
                // launchWithTemp or deletes it from preferences.
                val temp = PreferenceHelper.getInstance(this).getString(IntentUtil.draftKey)
                if (!TextUtils.isEmpty(temp)) {
                    ConfirmPopup(this)
                            .setContent("您有未发布的活动，是否继续编辑?")
                            .setCancelTextAndColor("删除草稿", R.color.colorTextTip)
                            .setSureTextAndColor("继续编辑", R.color.colorText)
                            .setListener(object : ConfirmPopup.ConfirmListener {
                                override fun onSure(popup: razerdp.basepopup.BasePopupWindow) {
                                    PostActivity.launchWithTemp(this@ActivityDetailActivity,
                                            PostActivity.getTypeAdd(), temp)
                                }

                                override fun onCancel(popup: razerdp.basepopup.BasePopupWindow) {
                                    PreferenceHelper.getInstance(this@ActivityDetailActivity).remove(IntentUtil.draftKey)
                                }
                            })
                            .showPopupWindow()
                } else {
                    // Eight post types, one per icon, in ACTIVITY_TYPE order; the clicked position
                    // is passed to PostActivity.launch as the chosen type.
                    val data = arrayListOf(
                            PostAdapter.PostItem(R.mipmap.ic_post_activity1, IntentUtil.ACTIVITY_TYPE[0]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity2, IntentUtil.ACTIVITY_TYPE[1]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity3, IntentUtil.ACTIVITY_TYPE[2]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity4, IntentUtil.ACTIVITY_TYPE[3]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity5, IntentUtil.ACTIVITY_TYPE[4]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity6, IntentUtil.ACTIVITY_TYPE[5]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity7, IntentUtil.ACTIVITY_TYPE[6]),
                            PostAdapter.PostItem(R.mipmap.ic_post_activity8, IntentUtil.ACTIVITY_TYPE[7])
                    )
                    PostPopup(this@ActivityDetailActivity, data)
                            .setListener(object : PostPopup.PostClickListener {
                                override fun onItemClick(popup: PostPopup, position: Int, data: PostAdapter.PostItem) {
                                    PostActivity.launch(this@ActivityDetailActivity,
                                            PostActivity.getTypeAdd(), position)
                                    popup.dismiss()

                                }
                            })
                            .showPopupWindow()
                }
            }
        }
    }

    /**
     * Renders the HTML description in a new WebView appended to mLayoutDetail.
     */
    private fun loadDescription(description: String) {
        // Keeps the first child and removes everything after it, so a WebView added by an earlier
        // call is cleared; with only one child the count is zero and nothing is removed.
        mLayoutDetail.removeViews(1, mLayoutDetail.childCount - 1)
        mWebView = WebView(this)
        val settings = mWebView.settings
        // Scripts are allowed in the description; once the page finishes, the images are resized
        // to fit the view width.
        settings.javaScriptEnabled = true
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, s: String?) {
                super.onPageFinished(webView, s)
                ApiUtils.adaptImagesToWidth(webView)
            }

            // Returning true after loadUrl makes tapped links open inside this same WebView and
            // not in another app.
            override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
                view?.loadUrl(s)
                return true
            }
        }
        // The raw description is wrapped in an HTML body and loaded as UTF-8 text.
        mWebView.loadData(ApiUtils.wrapHtmlBody(description), "text/html; charset=utf-8", "utf-8")
        mLayoutDetail.addView(mWebView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            when (requestCode) {
                IntentUtil.requestCodeActivity -> {
                }
            }
        }
    }

    /**
     * On the package list page, back slides to the detail page and restores its title; only from
     * the detail page does it close the screen.
     */
    override fun onBackPressed() {
        if (mViewFlipper.displayedChild == 1) {
            mViewFlipper.setInAnimation(this, R.anim.slide_in_left)
            mViewFlipper.showPrevious()
            topBar.setTitle("活动详情")
        } else {
            super.onBackPressed()
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * Rejects a null intent before starting it through the framework helper.
     */
    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * The two launchers differ only in which extra they set, and that extra decides the mode in
     * initData.
     */
    companion object {
        fun start(activity: android.app.Activity, entity: Activity?) {
            val intent = Intent(activity, ActivityDetailActivity::class.java)
            intent.putExtra(IntentUtil.intentActivity, entity)
            activity.startActivity(intent)
        }

        /**
         * Opens the screen read-only for a draft that has not been published yet.
         */
        fun startPreview(activity: android.app.Activity, data: PostActivityBean) {
            val intent = Intent(activity, ActivityDetailActivity::class.java)
            intent.putExtra(IntentUtil.intentPostActivityBean, data)
            activity.startActivity(intent)
        }
    }
}
