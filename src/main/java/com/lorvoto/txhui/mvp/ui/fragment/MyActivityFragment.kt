/*
 * Shows a paged list of the user's activity enrollments for one type and opens a detail screen
 * from a row or its buttons. newInstance stores the type in the arguments, and initData reads it
 * back, builds the list with its empty and error views, obtains ActivityApi and calls refresh.
 * Both refresh and onLoadMoreRequested go through requestPage, which fetches on the io scheduler
 * and hands the result on the main thread to showEnrollList or showLoadError. The page counter is
 * the shared state: refresh sets it to 1, each load-more raises it first, and a failure lowers it
 * again.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListActivityEnroll
import com.lorvoto.txhui.mvp.ui.activity.MyActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.adapter.MyActivityAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 我的活动
 */
class MyActivityFragment : BaseFragment<EmptyP>(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rcv_list) lateinit var mRcvList: RecyclerView

    /**
     * List type read from the arguments in initData and sent unchanged with every request.
     */
    private var type: Int = 0
    private var page: Int = 0
    /**
     * Sent with each request; the end-of-list checks compare against the page_size field of the
     * response, not this value.
     */
    private var pageSize: Int = 10
    /**
     * Inflated once in initData and reused as the adapter's empty view; clicking either this view
     * or errorView restarts the list from page one.
     */
    private lateinit var noDataView: View
    private lateinit var errorView: View
    private var adapter: MyActivityAdapter? = null
    private var api: ActivityApi? = null
    /**
     * Handle of the latest request, replaced by each requestPage call; refresh and onDestroy
     * dispose it.
     */
    private var requestDisposable: Disposable? = null

    companion object {
        val viewCode = 0

        var cancelCode = 1
        var payCode = 2
        var detailCode = 3
        var noteCode = 4
        var unpaidCode = 5
        var allCode = 6

        /**
         * The type goes into the arguments, and initData reads it back with !!. Create the
         * fragment only through this method.
         */
        fun newInstance(type: Int): MyActivityFragment {
            val fragment = MyActivityFragment()
            val bundle = Bundle()
            bundle.putInt(AppConstants.intentType, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent?) {}

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_myactivity, container, false)
    }

    override fun initData(bundle: Bundle?) {
        type = arguments!!.getInt(AppConstants.intentType)
        mRcvList.layoutManager = LinearLayoutManager(activity!!)
        mRcvList.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(5f)))
        layoutInflater.run {
            // The RecyclerView's parent supplies layout params only; with attachToRoot false the
            // view is not added here.
            noDataView = inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
            errorView  = inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)
        }
        noDataView.setOnClickListener { refresh() }
        errorView.setOnClickListener { refresh() }
        adapter = MyActivityAdapter(activity!!)
        mRcvList.adapter = adapter
        adapter?.setOnLoadMoreListener(this, mRcvList)
        // Must be set before refresh below, since requestPage does nothing while api is null.
        api = ArmsUtils.obtainAppComponentFromContext(activity!!).repositoryManager().obtainRetrofitService(ActivityApi::class.java)

        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        refresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position indexes the adapter's data directly, so the clicked row's ActivityEnroll goes
        // to the detail screen in default mode.
        MyActivityDetailActivity.start(activity!!, MyActivityDetailActivity.modeDefault, this.adapter?.data?.get(position) as ActivityEnroll)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the cancel and pay buttons are handled, each opening the same detail screen in its
        // own mode; other child ids do nothing.
        when (view?.id) {
            R.id.btn_cancle -> MyActivityDetailActivity.start(activity!!, MyActivityDetailActivity.modeCancel, this.adapter?.data?.get(position) as ActivityEnroll)
            R.id.btn_pay -> {
                MyActivityDetailActivity.start(activity!!, MyActivityDetailActivity.modePay, this.adapter?.data?.get(position) as ActivityEnroll)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Raised before the request so requestPage asks for the next page; showLoadError undoes
        // this if the request fails.
        page++
        requestPage()
    }

    private fun refresh() {
        page = 1
        adapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
        // Load-more stays off while page one loads, so the footer cannot start a second request at
        // the same time.
        adapter?.setEnableLoadMore(false)
        // Drops a request still in flight so its late result is not applied after the counter was
        // reset.
        requestDisposable?.dispose()
        requestPage()
    }

    private fun showEnrollList(enroll: ListActivityEnroll) {
        if (page == 1) {
            //重新加载
            adapter?.setEmptyView(noDataView)
            adapter?.setNewData(enroll?.list)
            // Uses the total rather than the list size: total 4 with page_size 10 ends paging
            // after page one, while total 25 switches load-more on.
            if (enroll.total < enroll.page_size)
                adapter?.loadMoreEnd(true)
            else
                adapter?.setEnableLoadMore(true)
        } else {
            //加载更多
            if (enroll.list.isNotEmpty()) {
                adapter?.addData(enroll.list)
            }
            // A short page ends paging: 3 items with page_size 10 means nothing follows, while a
            // full page of 10 leaves the footer ready for another request.
            if (enroll.list.size < enroll.page_size) {
                adapter?.loadMoreEnd(false)
            } else {
                adapter?.loadMoreComplete()
            }
        }
    }

    private fun showLoadError(code: Int) {
        // Undoes the increment: a failed refresh drops page to 0 and shows errorView, while a
        // failed page 3 returns to 2 so the next load-more asks for 3 again.
        page--
        if (page == 0) {
            adapter?.setEmptyView(errorView)
            adapter?.setEnableLoadMore(false)
        } else {
            adapter?.loadMoreFail()
        }
    }

    private fun requestPage() {
        api?.run {
           requestDisposable = getActivityEnrolls(null, null, type, page, pageSize)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        // A response that arrives but reports failure is treated the same as a
                        // network error.
                        if (it.isSuccess)
                            showEnrollList(it.data)
                        else
                            showLoadError(page)
                    }, {
                        showLoadError(page)
                    })
        }
    }

    fun onRefreshEvent(code: Any?) {
        refresh()
    }

    override fun onDestroy() {
        // Stops a pending request so its callback does not reach the adapter after the fragment is
        // destroyed.
        requestDisposable?.dispose()
        super.onDestroy()
    }
}
