/*
 * Shows one of five post screens, picked by the integer type stored in the fragment's arguments.
 * Types 1 and 3 get a paging BaseQuickAdapter: loadData asks the presenter for page 1, setData
 * fills or extends the list, onLoadMoreRequested asks for the next page, and showLoadError rolls
 * the page back. mPage is shared by all three, so each request must be followed by exactly one
 * setData or showLoadError call. Type 1 also has two toggle buttons that flip mShowCircular, clear
 * the list and reload it.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvoto.txhui.app.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.di.component.DaggerMYPostComponent
import com.lorvoto.txhui.di.module.MYPostPresenter2
import com.lorvoto.txhui.mvp.contract.MYPostContract
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.ListActivity

import com.lorvoto.txhui.mvp.model.entity.ListCircular
import com.lorvoto.txhui.mvp.presenter.MYPostPresenter
import com.lorvoto.txhui.mvp.ui.activity.ActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity
import com.lorvoto.txhui.mvp.ui.adapter.MyPostActivityAdapter
import com.lorvoto.txhui.mvp.ui.adapter.MyPostCircularAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils

/**
 * Lists the current user's posts for the type passed to create. Types 1 and 3 page through a
 * list; types 2, 4 and 5 show only the view built by ClassifyActivity.createWorkingView and never
 * request data.
 */
class MYPostFragment : BaseFragment<MYPostPresenter>(), BaseQuickAdapter.RequestLoadMoreListener, MYPostContract.MYPostView {

    /**
     * Bar holding the two toggle buttons; visible only for the circular type, and for types 2, 4
     * and 5 its parent receives the working view.
     */
    @BindView(R.id.layout_circular)
    internal lateinit var mLayoutCircular: LinearLayout

    @BindView(R.id.btn_circular)
    internal lateinit var mBtnCircular: TextView

    @BindView(R.id.btn_money_show)
    internal lateinit var mBtnMoneyShow: TextView

    @BindView(R.id.rcv_list)
    internal lateinit var mRcvList: RecyclerView
    /**
     * Inflated once in initData and reused as the adapter's empty view whenever page 1 comes back
     * with no items; clicking it reloads page 1.
     */
    lateinit private var mNoDataView: View
    /**
     * Empty view shown when page 1 fails; clicking it calls loadData, which starts again from page
     * 1.
     */
    lateinit private var mErrorView: View
    private var mType: Int = 0
    /**
     * Page of the most recent request, counting from 1: loadData sets it to 1, onLoadMoreRequested
     * raises it before asking, and showLoadError lowers it, so 0 after an error means page 1
     * failed.
     */
    private var mPage = 0
    private var mPageSize = 10
    /**
     * Chooses which of the two circular lists loadCircularPosts returns; only onClick flips it,
     * and it starts on the btn_circular side, matching the selected state set in initData.
     */
    private var mShowCircular = true
    private var mCircularAdapter: MyPostCircularAdapter? = null
    private var mActivityAdapter: MyPostActivityAdapter? = null

    /**
     * Builds the component around MYPostPresenter2(this), so the presenter it provides reports
     * back to this fragment, and injects this fragment's fields.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMYPostComponent
                .builder()
                .appComponent(appComponent)
                .mYPostPresenter2(MYPostPresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mypost, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Requires creation through create, because the arguments must be non-null. A missing
        // key gives 0, which matches no type, so nothing is shown or loaded.
        mType = arguments!!.getInt(AppConstants.intentType)
        mRcvList.layoutManager = LinearLayoutManager(activity!!)

        // The list's parent is passed so the views get that parent's layout params, and false
        // keeps them detached until an adapter shows them as its empty view.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)
        mNoDataView.setOnClickListener { loadData() }
        mErrorView.setOnClickListener { loadData() }
        if (mType == circularType) {
            mLayoutCircular.visibility = View.VISIBLE
            mBtnCircular.isSelected = true
            mCircularAdapter = MyPostCircularAdapter(activity!!)
            mRcvList.adapter = mCircularAdapter
            // Attaches this fragment as the load-more listener, so reaching the list's end calls
            // onLoadMoreRequested.
            mCircularAdapter?.setOnLoadMoreListener(this, mRcvList)
            // Every child click opens ClassifyActivity, whatever the position.
            mCircularAdapter?.setOnItemChildClickListener { adapter, view, position -> ClassifyActivity.start(activity!!) }
            // Assumes each adapter item is a Circular; a different item type would throw here.
            mCircularAdapter?.setOnItemClickListener { adapter, view, position -> CircularDetailActivity.start(activity!!, mCircularAdapter?.data!![position] as Circular) }
        } else if (mType == moneyType || mType == classifyType || mType == fifthType) {
            mRcvList.visibility = View.GONE
            mLayoutCircular.visibility = View.GONE
            (mLayoutCircular.parent as LinearLayout).addView(ClassifyActivity.createWorkingView(activity!!))
        } else if (mType == activityType) {
            mActivityAdapter = MyPostActivityAdapter(activity!!)
            mRcvList.adapter = mActivityAdapter
            // The 10dp gap is converted to pixels and used only in the activity list.
            mRcvList.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(10f)))
            mActivityAdapter?.setOnLoadMoreListener(this, mRcvList)
            mActivityAdapter?.setOnItemChildClickListener { adapter, view, position -> ClassifyActivity.start(activity!!) }
            mActivityAdapter?.setOnItemClickListener { adapter, view, position ->
                ActivityDetailActivity.start(activity!!, mActivityAdapter?.data!![position] as Activity)
            }
        }

        // Runs for every type, but only types 1 and 3 issue a request.
        loadData()
    }

    /**
     * Example: page 1 is loaded, so scrolling to the end sets mPage to 2 and requests page 2; if
     * that fails, showLoadError sets it back to 1.
     */
    override fun onLoadMoreRequested() {
        mPage++

        if (mType == circularType) {
            // Throws if no user ID is set on the application.
            mPresenter?.loadCircularPosts(mShowCircular,
                    TPApplication.instance.userID!!, mPage, mPageSize)
        } else if (mType == moneyType) {
        } else if (mType == activityType) {
            mPresenter?.loadActivityPosts(TPApplication.instance.userID!!, mPage, mPageSize)
        } else if (mType == classifyType) {
        } else if (mType == fifthType) {
        }
    }

    /**
     * Shows a loading layout as the empty view and turns off load-more, so no next-page request
     * can start while page 1 is pending.
     */
    private fun loadData() {
        mPage = 1

        if (mType == circularType) {
            mCircularAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
            mCircularAdapter?.setEnableLoadMore(false)
            mPresenter.loadCircularPosts(mShowCircular,
                    TPApplication.instance.userID!!, mPage, mPageSize)
        } else if (mType == moneyType) {
        } else if (mType == activityType) {
            mActivityAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
            mActivityAdapter?.setEnableLoadMore(false)
            mPresenter.loadActivityPosts(TPApplication.instance.userID!!, mPage, mPageSize)
        } else if (mType == classifyType) {
        } else if (mType == fifthType) {
        }
    }

    /**
     * The result is cast by type, so the presenter must send ListCircular for type 1 and
     * ListActivity for type 3. mPage equal to 1 marks a reply to loadData.
     */
    override fun setData(data: Any?) {
        if (mType == circularType) {
            val listCircular = data as ListCircular
            if (mPage == 1) {
                // The loading empty view is swapped for the no-data view before the new list is
                // set, so an empty page 1 shows mNoDataView.
                mCircularAdapter?.setEmptyView(mNoDataView)
                mCircularAdapter?.setNewData(listCircular?.list)
                // Page 1 compares total with page_size: for example, total 7 and page_size 10
                // means everything fits on one page, so load-more ends and loadMoreEnd(true) keeps
                // the end footer hidden.
                if (listCircular.total < listCircular.page_size) {
                    mCircularAdapter?.loadMoreEnd(true)
                } else {
                    mCircularAdapter?.setEnableLoadMore(true)
                }
            } else {
                if (listCircular.list.size > 0) {
                    mCircularAdapter?.addData(listCircular.list)
                }
                // Later pages compare the items received: 4 items with page_size 10 marks the last
                // page and shows the end footer, while a full page of 10 lets scrolling request
                // the next one.
                if (listCircular.list.size < listCircular.page_size) {
                    mCircularAdapter?.loadMoreEnd(false)
                } else {
                    mCircularAdapter?.loadMoreComplete()
                }
            }
        } else if (mType == moneyType) {
        } else if (mType == activityType) {
            // Same paging rules as the circular branch, applied to the activity adapter.
            val listActivity = data as ListActivity
            if (mPage == 1) {
                mActivityAdapter?.setEmptyView(mNoDataView)
                mActivityAdapter?.setNewData(listActivity?.list)
                if (listActivity.total < listActivity.page_size) {
                    mActivityAdapter?.loadMoreEnd(true)
                } else {
                    mActivityAdapter?.setEnableLoadMore(true)
                }
            } else {
                if (listActivity.list.size > 0) {
                    mActivityAdapter?.addData(listActivity.list)
                }
                if (listActivity.list.size < listActivity.page_size) {
                    mActivityAdapter?.loadMoreEnd(false)
                } else {
                    mActivityAdapter?.loadMoreComplete()
                }
            }
        } else if (mType == classifyType) {
        } else if (mType == fifthType) {
        }
    }

    /**
     * Pressing the button that is already selected does nothing; the other button flips
     * mShowCircular, moves the selection and reloads from page 1.
     */
    @OnClick(R.id.btn_circular, R.id.btn_money_show)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_circular -> if (!mShowCircular) {
                mShowCircular = !mShowCircular
                mBtnCircular.isSelected = true
                mBtnMoneyShow.isSelected = false
                // The old items are cleared first because the adapter shows its loading empty view
                // only while its data is empty.
                mCircularAdapter?.data?.clear()
                mCircularAdapter?.notifyDataSetChanged()
                loadData()
            }
            R.id.btn_money_show -> if (mShowCircular) {
                mShowCircular = !mShowCircular
                mBtnMoneyShow.isSelected = true
                mBtnCircular.isSelected = false
                mCircularAdapter?.data?.clear()
                mCircularAdapter?.notifyDataSetChanged()
                loadData()
            }
        }
    }

    /**
     * Undoes the increment made before the failed request. A failure on page 1 shows the error
     * view and keeps load-more off; a later page gets loadMoreFail, whose footer retry calls
     * onLoadMoreRequested again for the same page.
     */
    override fun showLoadError(type: Int) {
        mPage--

        if (mType == circularType) {
            if (mPage == 0) {
                mCircularAdapter?.setEmptyView(mErrorView)
                mCircularAdapter?.setEnableLoadMore(false)
                showMessage("加载失败,请重试!")
            } else {
                mCircularAdapter?.loadMoreFail()
            }
        } else if (mType == moneyType) {
        } else if (mType == activityType) {
            if (mPage == 0) {
                mActivityAdapter?.setEmptyView(mErrorView)
                mActivityAdapter?.setEnableLoadMore(false)
                showMessage("加载失败,请重试!")
            } else {
                mActivityAdapter?.loadMoreFail()
            }
        } else if (mType == classifyType) {
        } else if (mType == fifthType) {
        }
    }

    /**
     * Loading is shown through the adapter's empty view instead, so this does nothing.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * call this method to show message
     *
     * @param message the message is waiting to show
     */
    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * Rejects a null intent before handing it to ArmsUtils to start.
     */
    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {

    }

    /**
     * Type codes are stored as plain integers in the arguments bundle; each public getter returns
     * one of these private values.
     */
    companion object {
        private val TYPE_CIRCULAR = 1
        private val TYPE_MONEY = 2
        private val TYPE_ACTIVITY = 3
        private val TYPE_CLASSIFY = 4
        private val TYPE_FIFTH = 5

        val circularType: Int
            get() = TYPE_CIRCULAR

        val moneyType: Int
            get() = TYPE_MONEY

        val activityType: Int
            get() = TYPE_ACTIVITY

        val classifyType: Int
            get() = TYPE_CLASSIFY

        val fifthType: Int
            get() = TYPE_FIFTH

        /**
         * Stores the type under AppConstants.intentType, the key initData reads. Use

         * circularType, moneyType, activityType, classifyType or fifthType.
         */
        fun create(type: Int): MYPostFragment {
            val fragment = MYPostFragment()
            val args = Bundle()
            args.putInt(AppConstants.intentType, type)
            fragment.arguments = args
            return fragment
        }
    }
}
