/*
 * Shows the user's signed circulars and paid-show enrollments in one RecyclerView, swapping
 * between two adapters when the tab buttons are clicked. initData wires the views, adapters and
 * Retrofit service, then calls refresh. refresh resets to page 1 and, depending on isCircularTab,
 * calls requestCircularList or requestMoneyShowList. Successful responses reach showCircularList
 * or showMoneyShowList on the main thread, and failures reach the matching on*LoadFailed, which
 * rolls mPage back. mPage, isCircularTab, mRequest and the two status views are shared by both
 * tabs, and a RESULT_OK return from a detail screen triggers a fresh reload.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.model.entity.EmptyP

import com.lorvoto.txhui.mvp.model.entity.ListCircularEnroll
import com.lorvoto.txhui.mvp.model.entity.ListSignCircular
import com.lorvoto.txhui.mvp.ui.adapter.MySignCircularAdapter
import com.lorvoto.txhui.mvp.ui.adapter.MySignMoneyShowAdapter
import com.lorvoto.txhui.mvp.ui.fragment.MyActivityFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MyCircularActivity : BaseActivity<EmptyP>(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.btn_money_show)
    lateinit var mBtnMoneyShow: TextView
    @BindView(R.id.btn_circular)
    lateinit var mBtnCircular: TextView
    @BindView(R.id.layout_circular)
    lateinit var mLayoutCircular: LinearLayout

    @BindView(R.id.rcv_list)
    lateinit var mRcvList: RecyclerView

    /**
     * Adapter for the circular tab; in initData it gets only a load-more listener, with no item
     * click listeners.
     */
    private var circularAdapter: MySignCircularAdapter? = null
    private var mMoneyAdapter: MySignMoneyShowAdapter? = null
    /**
     * mNoDataView and mErrorView are shared by both adapters and are reattached as each adapter's
     * empty view when needed.
     */
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View
    /**
     * Page number of the latest request, starting at 1 on refresh; on*LoadFailed drops it to 0
     * when the first page fails.
     */
    private var mPage = 0
    /**
     * Sent to the server as the page size; the end-of-list checks use the page_size the server
     * returns instead.
     */
    private var pageSize = 10

    //true通告，false演出
    private var isCircularTab = true
    /**
     * Also picks the type argument sent to the API: 1 for circulars, 2 for shows.
     */
    private lateinit var mCircularService: CircularApi
    /**
     * Holds the latest subscription so refresh and onDestroy can dispose it.
     */
    private var mRequest: Disposable? = null

    /**
     * Nothing is injected; initData fetches mCircularService from the AppComponent instead.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_circular
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cast requires the top bar's parent to be a LinearLayout.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        mTopBar.setTitle("我的通告")

        mRcvList.layoutManager = LinearLayoutManager(this)

        // Inflated against the list's parent with attachToRoot false, so layout params resolve but
        // the views stay detached until an adapter sets them as its empty view.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)
        // Tapping either status view reloads the current tab from page 1.
        mNoDataView.setOnClickListener { refresh() }
        mErrorView.setOnClickListener { refresh() }

        circularAdapter = MySignCircularAdapter(this)
        mMoneyAdapter = MySignMoneyShowAdapter(this)

        // Only mMoneyAdapter gets item and child click listeners, so both callbacks index into its
        // data.
        mMoneyAdapter?.onItemClickListener = this
        mMoneyAdapter?.onItemChildClickListener = this
        mRcvList.adapter = circularAdapter

        //通告的loadmore方法
        val circularListener = BaseQuickAdapter.RequestLoadMoreListener { loadMore() }
        // Both adapters route load-more to the same loadMore, which picks the request by the
        // current tab.
        circularAdapter?.setOnLoadMoreListener(
                circularListener, mRcvList)
        val moneyListener = BaseQuickAdapter.RequestLoadMoreListener { loadMore() }
        mMoneyAdapter?.setOnLoadMoreListener(
                moneyListener, mRcvList)

        mCircularService = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CircularApi::class.java)
        // Matches the initial isCircularTab = true.
        mBtnCircular.isSelected = true
        refresh()
    }

    //购票演出的 进入演出详情界面
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Passes -1 instead of payRequestCode, unlike unpaid rows in onItemChildClick.
        MySignCircularDetailActivity.start(this, -1, mMoneyAdapter?.data!![position] as CircularEnroll)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The unchecked cast assumes mMoneyAdapter holds only CircularEnroll items.
        @Suppress("UNCHECKED_CAST") val mList = mMoneyAdapter?.data!! as List<CircularEnroll>
        // Unpaid entries open the detail screen with payRequestCode, so a paid result returns through
        // onActivityResult.
        if (mList[position].status == MyActivityFragment.unpaidCode) {
            val requestCode = MySignCircularDetailActivity.payRequestCode
            MySignCircularDetailActivity.start(this, requestCode, mList[position])
        } else {
            MySignCircularDetailActivity.start(this, -1, mList[position])
        }
    }

    private fun loadMore() {
        // Advances before the request; if it fails, on*LoadFailed steps back so the next load-more
        // asks for the same page again.
        mPage++
        if (isCircularTab) {
            requestCircularList()
        } else {
            requestMoneyShowList()
        }
    }

    private fun refresh() {
        //首次或刷新页面   添加loadingView提示界面
        mRequest?.dispose()
        mPage = 1
        if (isCircularTab) {
            circularAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
            // Load-more stays off while page 1 is loading, and showCircularList turns it back on.
            circularAdapter?.setEnableLoadMore(false)
            requestCircularList()
        } else {
            mMoneyAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
            mMoneyAdapter?.setEnableLoadMore(false)
            requestMoneyShowList()
        }
    }

    // region 请求网络方法
    private fun showCircularList(circular: ListSignCircular) {
        // mPage is 1 only for a refresh, so the loading view is replaced and the rows are swapped
        // instead of appended.
        if (mPage == 1) {
            //第一次添加空view  设置数据  允许加载更多
            circularAdapter?.setEmptyView(mNoDataView)
            // setNewData drops any rows left from an earlier load.
            circularAdapter?.setNewData(circular.list)
            //total 是表示总共多少个，page_size是每页多少个
            if (circular.total < circular.page_size) {
                //第一页如果不够一页就不显示上拉加载更多
                circularAdapter?.loadMoreEnd(true)
            } else {
                // Example: total 25, page_size 10 turns load-more on; total 7 ends it at once with
                // the footer hidden.
                circularAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (circular.list.isNotEmpty()) {
                circularAdapter?.addData(circular.list)
            }
            // Example: a later page returning 4 items with page_size 10 ends loading and shows the
            // end footer, because loadMoreEnd is passed false.
            if (circular.list.size < circular.page_size) {
                circularAdapter?.loadMoreEnd(false)
            } else {
                circularAdapter?.loadMoreComplete()
            }
        }

    }

    /**
     * Same flow as showCircularList, applied to the paid-show adapter.
     */
    private fun showMoneyShowList(enroll: ListCircularEnroll) {
        if (mPage == 1) {
            //第一次添加空view  设置数据  允许加载更多
            mMoneyAdapter?.setEmptyView(mNoDataView)
            mMoneyAdapter?.setNewData(enroll.list)
            //total 是表示总共多少个，page_size是每页多少个
            if (enroll.total < enroll.page_size) {
                //第一页如果不够一页就不显示上拉加载更多
                mMoneyAdapter?.loadMoreEnd(true)
            } else {
                mMoneyAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (enroll.list.isNotEmpty()) {
                mMoneyAdapter?.addData(enroll.list)
            }
            if (enroll.list.size < enroll.page_size) {
                mMoneyAdapter?.loadMoreEnd(false)
            } else {
                mMoneyAdapter?.loadMoreComplete()
            }
        }
    }

    private fun onCircularLoadFailed(code: Int) {
        // A refresh enters with mPage 1 and drops to 0, which shows the error view; a failed
        // load-more on page 3 drops back to 2 and shows the retry footer.
        mPage--
        if (mPage == 0) {
            //刷新  就添加errorview
            circularAdapter?.setEmptyView(mErrorView)
            circularAdapter?.setEnableLoadMore(false)
        } else {
            //上拉加载更多失败
            circularAdapter?.loadMoreFail()
        }
    }

    /**
     * Same rollback as onCircularLoadFailed, applied to the paid-show adapter.
     */
    private fun onMoneyShowLoadFailed(code: Int) {
        mPage--
        if (mPage == 0) {
            //刷新  就添加errorview
            mMoneyAdapter?.setEmptyView(mErrorView)
            mMoneyAdapter?.setEnableLoadMore(false)
        } else {
            //上拉加载更多失败
            mMoneyAdapter?.loadMoreFail()
        }
    }

    /**
     * type：1为通告、2为演出
     */
    private fun requestCircularList() {
        // Runs on the IO scheduler and delivers on the main thread, so the show and fail handlers
        // can touch views directly.
        mRequest = mCircularService.getSignedCirculars(if (isCircularTab) 1 else 2, mPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseJson ->
                    if (baseJson.isSuccess) {
                        showCircularList(baseJson.data)
                    } else {
                        // A non-success response and a thrown error both take the same failure
                        // path.
                        onCircularLoadFailed(mPage)
                    }
                }) { onCircularLoadFailed(mPage) }
    }

    private fun requestMoneyShowList() {
        // userID must be non-null here, or the !! throws before any request is made.
        mRequest = mCircularService.getUserCircularEnrolls(TPApplication.instance.userID!!, if (isCircularTab) 1 else 2, mPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseJson ->
                    if (baseJson.isSuccess) {
                        showMoneyShowList(baseJson.data)
                    } else {
                        onMoneyShowLoadFailed(mPage)
                    }
                }) { throwable ->
                    Timber.d("获取付费演失败:" + throwable.message)
                    onMoneyShowLoadFailed(mPage)
                }
    }

    // endregion
    @OnClick(R.id.btn_circular, R.id.btn_money_show)
    fun onClick(view: View) {
        // Each branch runs only when switching to the other tab, so clicking the tab that is
        // already selected does nothing.
        when (view.id) {
            R.id.btn_circular -> {
                if (!isCircularTab) {
                    isCircularTab = !isCircularTab
                    mBtnCircular.isSelected = true
                    mBtnMoneyShow.isSelected = false
                    (mMoneyAdapter?.emptyView as FrameLayout).removeAllViews()
                    // Clears stale rows of the tab being shown so only the loading view appears
                    // until page 1 arrives.
                    circularAdapter?.data?.clear()
                    mRcvList.adapter = circularAdapter
                    refresh()
                }
            }
            R.id.btn_money_show -> {
                if (isCircularTab) {
                    isCircularTab = !isCircularTab
                    mBtnMoneyShow.isSelected = true
                    mBtnCircular.isSelected = false
                    mMoneyAdapter?.data?.clear()
                    (circularAdapter?.emptyView as FrameLayout).removeAllViews()
                    // The adapter is swapped before refresh, so refresh sets the loading view on
                    // the adapter now showing.
                    mRcvList.adapter = mMoneyAdapter
                    refresh()
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super so a pending response cannot update views of a destroyed activity.
        mRequest?.dispose()
        super.onDestroy()
    }

    //region 从付费演出详情界面返回

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code that returns RESULT_OK, including payRequestCode from an unpaid entry,
        // reloads the current tab from page 1.
        if (Activity.RESULT_OK == resultCode) {
            refresh()
        }
    }
}
