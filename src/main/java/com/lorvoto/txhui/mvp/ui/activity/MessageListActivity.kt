/*
 * Shows one category of notices, paged in a RecyclerView, and reports back to the caller how many
 * notices were fetched. The caller picks the category through an intent extra, which sets the
 * title and is sent with every load request. Loads go out through the injected presenter, which
 * answers through showMessageSuccess or showMessageError; pageIndex is the shared counter that
 * ties each answer to a first-page or load-more outcome. Every page shown is reported back to the
 * presenter as read, and the running total is returned from killMyself as the activity result.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerMessageComponent
import com.lorvoto.txhui.di.module.MessageListPresenter2
import com.lorvoto.txhui.mvp.contract.MessageListContract
import com.lorvoto.txhui.mvp.model.entity.ListNotice
import com.lorvoto.txhui.mvp.model.entity.Notice
import com.lorvoto.txhui.mvp.presenter.MessageListPresenter
import com.lorvoto.txhui.mvp.ui.adapter.MessageListAdapter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import razerdp.basepopup.BasePopupWindow

class MessageListActivity : BaseActivity<MessageListPresenter>(), MessageListContract.MessageListView,
        MessageListAdapter.OnArrowClickListener {


    /**
     * Bound by ButterKnife from the layout returned by initView, so it is only usable from
     * initData onward.
     */
    @BindView(R.id.rcv_list)
    lateinit var mRcvList: RecyclerView

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    private var pageSize = 10
    /**
     * Page number of the request in flight: 1 for the first page, raised by each load-more and
     * lowered again when a load fails.
     */
    private var pageIndex = 0

    private var loadingDialog: TipDialog? = null

    private var messageType = -1
    private val messages: MutableList<Notice> = mutableListOf()
    private var adapter: MessageListAdapter? = null
    /**
     * Running total of notice ids reported as read, returned to the caller in killMyself.
     */
    private var loadedCount = 0
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger graph with this activity as the view of the presenter module and
        // injects mPresenter, which every load and contact call depends on.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .messageListPresenter2(MessageListPresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_message_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar.parent as ViewGroup)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { killMyself() }

        mTopBar.addRightTextButton("清空", R.id.topbar_right).setOnClickListener {
            clearMessages()
        }

        messageType = intent.getIntExtra(AppConstants.intentType, -1)

        if (messageType == -1) {
            showMessage("获取信息失败")
            finish()
        }

        val inflater = layoutInflater
        // Inflated without attaching (false) so the adapter can later install them as its empty
        // view.
        mNoDataView = inflater.inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
        mErrorView = inflater.inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)

        // Tapping either placeholder restarts from page 1.
        mNoDataView.setOnClickListener { loadFirstPage() }
        mErrorView.setOnClickListener { loadFirstPage() }

        mRcvList.layoutManager = LinearLayoutManager(this)
        adapter = MessageListAdapter(this, messages)
        mRcvList.adapter = adapter

        adapter?.setListener(this)
        // The adapter calls loadNextPage when the list is scrolled to its end and load-more is
        // enabled.
        adapter?.setOnLoadMoreListener({ //上拉加载
            loadNextPage()
        }, mRcvList)


        // Any type other than these three leaves the title unset.
        when {
            messageType == officialType -> //官方消息
                mTopBar.setTitle("官方消息")
            messageType == systemType -> //系统消息
                mTopBar.setTitle("系统消息")
            messageType == vipType -> //VIP小助手
                mTopBar.setTitle("VIP小助手")
        }

        loadFirstPage()
    }


    /**
     * Accept passes status 1 and refuse passes 0 to the presenter for the same contact request;
     * the result comes back through showContactSuccess.
     */
    override fun onArrowClick(id: Int, userId: Int, noticeId: Int) {
        mPresenter.setContact(id, userId, 1, noticeId)
    }

    override fun onRefuseClick(id: Int, userId: Int, noticeId: Int) {
        mPresenter.setContact(id, userId, 0, noticeId)
    }

    override fun showContactSuccess(id: Int, status: Int) {
        adapter?.updateStatus(id, status)
    }

    override fun showMessageError(code: Int) {
        // Undoes the increment made for the failed request, so a retry asks for the same page
        // again. If page 1 failed, the index drops to 0 and the error view replaces the list.
        // Otherwise, for example when page 3 fails, the index returns to 2 and the footer shows a
        // load-more failure.
        pageIndex--
        if (pageIndex == 0) {
            adapter?.setEmptyView(mErrorView)
            adapter?.setEnableLoadMore(false)
            showMessage("加载失败,请重试!")
        } else {
            adapter?.loadMoreFail()
        }
    }

    override fun showMessageSuccess(bean: ListNotice) {
        // Page 1 replaces the whole list, and more pages are allowed only if total reaches
        // page_size.
        if (pageIndex == 1) {
            adapter?.setEmptyView(mNoDataView)
            adapter?.setNewData(bean.list)
            if (bean.total < bean.page_size) {
                adapter?.loadMoreEnd(true)
            } else {
                adapter?.setEnableLoadMore(true)
            }
        } else {
            if (bean.list.isNotEmpty()) {
                adapter?.addData(bean.list)
            }

            // A short page marks the end; for example, with page_size 10, a page 2 holding 4 items
            // ends load-more.
            if (bean.list.size < bean.page_size) {
                adapter?.loadMoreEnd(false)
            } else {
                adapter?.loadMoreComplete()
            }
        }

        // Every fetched page, including page 1, is reported as read, and its size is added to
        // loadedCount.
        val ids: ArrayList<Int> = ArrayList()

        for (notice in bean.list) {
            ids.add(notice.id)
        }

        if (ids.isNotEmpty()) {
            mPresenter.markNoticesRead(messageType, ids)
            loadedCount += ids.size
        }

    }

    private fun loadFirstPage() {
        // Shows a loading placeholder and disables load-more until page 1 answers, so no load-more
        // request can start alongside it.
        adapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
        adapter?.setEnableLoadMore(false)
        pageIndex = 1
        mPresenter?.loadNotices(messageType, pageIndex, pageSize)
    }

    private fun loadNextPage() {
        pageIndex++
        mPresenter?.loadNotices(messageType, pageIndex, pageSize)
    }

    private fun clearMessages(){
        // With no items there is nothing to confirm, so a toast is shown instead of the popup.
        if(adapter?.data?.isEmpty() == true){
            showMessage("当前消息为空")
            return
        }

        ConfirmPopup(this)
                .setContent("确认要清空消息列表吗?")
                .setCancelTextAndColor("取消", R.color.colorTextTip)
                .setSureTextAndColor("确定", R.color.colorText)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                    }

                    override fun onCancel(popup: BasePopupWindow) {
                    }

                })
    }

    override fun showLoading() {}

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading(text: String) {
        // A single TipDialog is created on first use and reused afterwards; hideLoading dismisses
        // the same instance.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        // The result carries the category and the number of notices fetched here, so the caller
        // can adjust its own counts.
        setResult(Activity.RESULT_OK, Intent().putExtra(AppConstants.intentType, messageType)
                .putExtra(AppConstants.intentNum, loadedCount))
        finish()
    }

    /**
     * Back presses also go through killMyself, so the result is set on every exit path.
     */
    override fun onBackPressed() {
        killMyself()
    }

    override fun onResume() {
        super.onResume()
        // Keeps a flag in the companion that is true while any instance of this screen is resumed.
        setFront(true)
    }

    override fun onPause() {
        super.onPause()
        setFront(false)
    }

    companion object {
        private var isFront = false

        fun setFront(front: Boolean) {
            isFront = front
        }

        /**
         * Category codes expected in the intentType extra.
         */
        val officialType = 1 //官方消息

        val vipType = 2 //VIP小助手

        val systemType = 3 //系统消息

        val typeFour = 4


        /**
         * Item types of the notices (the notice's extra type; an advert's comes from its ad type).
         */
        fun typeSystemMessage() = 1
        fun typeDynamic() = 2
        fun typeApplyContact() = 3
        fun typeHighlightMessage() = 4
        val TYPE_ADVERT = 5
        fun typeOfficialActivity() = 6
        fun typeOfficialCircular() = 7
        fun typeOtherDynamic() = 8
        fun typeNoLayout() = 9
        /**
         * Advert item types are aliases of notice types, so URL and contest adverts share type 8.
         */
        val ITEM_TYPE_AD_ACTIVITY = typeOfficialActivity()
        val ITEM_TYPE_AD_CIRCULAR = typeOfficialCircular()
        val ITEM_TYPE_AD_URL = typeOtherDynamic()
        val ITEM_TYPE_AD_CONTEST = typeOtherDynamic()


        fun start(cxt: Activity, type: Int) {
            val intent = Intent(cxt, MessageListActivity::class.java)
            intent.putExtra(AppConstants.intentType, type)
            // Started for result with requestMessageList so the caller receives the read count
            // from killMyself.
            cxt.startActivityForResult(intent, AppConstants.requestMessageList)
        }
    }


}
