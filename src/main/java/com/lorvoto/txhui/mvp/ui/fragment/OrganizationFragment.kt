/*
 * Shows a paged list of organizations of one type, fetched through a Retrofit service and shown by
 * a quick adapter with load-more. create puts the type into the arguments, and initData reads it,
 * builds the empty and error views, wires the adapter and starts refresh. refresh resets the page
 * to 1 and loadMore advances it; both call loadOrganizations, whose result reaches onDataLoaded or
 * onLoadFailed on the main thread. The page counter is state they share: a failure rolls it back
 * so that the next request asks for the same page again.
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
import com.lorvoto.txhui.app.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.api2.OrganizationApi
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListOrganizantion
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity
import com.lorvoto.txhui.mvp.ui.adapter.OrganizationListAdapter
import android.support.v7.widget.DividerItemDecoration
import com.lorvoto.txhui.utils.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.bundleOf

class OrganizationFragment : BaseFragment<EmptyP>() {

    private var adapter: OrganizationListAdapter? = null
    /**
     * Stays -1 until initData reads the type from the arguments.
     */
    private var organizationType: Int = -1
    private var service: OrganizationApi? = null
    private var page: Int = 0
    private var pageSize: Int = 10
    private var noDataView: View? = null
    private var errorView: View? = null

    @BindView(R.id.rcv_list)
    lateinit var mRcvList: RecyclerView

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_my_collect, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The non-null assertion throws unless the fragment was built through create, or was
        // otherwise given arguments.
        organizationType = arguments!!.getInt(AppConstants.intentType)
        val inflater = layoutInflater
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // these views later as its empty view.
        noDataView = inflater.inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
        errorView = inflater.inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)
        // Tapping the empty or error view starts over from page 1.
        noDataView!!.setOnClickListener { refresh() }
        errorView!!.setOnClickListener { refresh() }
        adapter = OrganizationListAdapter(activity!!)
        mRcvList.adapter = adapter
        mRcvList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        mRcvList.layoutManager = LinearLayoutManager(activity!!)
        adapter?.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        adapter?.setOnLoadMoreListener({ loadMore() }, mRcvList)
        adapter?.setOnItemClickListener { _, _, _ ->
            ClassifyActivity.start(activity!!)
        }
        // Fetched before refresh runs; while service is null, loadOrganizations sends nothing.
        service = ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager().obtainRetrofitService(OrganizationApi::class.java)
        refresh()
    }

    private fun refresh() {
        adapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
        // Load-more stays off while the first page loads, so scrolling can't fire loadMore and
        // change page mid-request.
        adapter?.setEnableLoadMore(false)
        page = 1
        loadOrganizations()
    }

    private fun loadMore() {
        page++
        loadOrganizations()
    }

    private fun onDataLoaded(organizantion: ListOrganizantion) {
        if (page == 1) {
            adapter?.setEmptyView(noDataView!!)
            adapter?.setNewData(organizantion.list)
            // Compares the total against page_size: with total 7 and page_size 10, loading ends
            // and true hides the end footer.
            if (organizantion.total < organizantion.page_size) {
                adapter?.loadMoreEnd(true)
            } else {
                adapter?.setEnableLoadMore(true)
            }
        } else {
            if (organizantion.list.size > 0) {
                adapter?.addData(organizantion.list)
            }
            // A short page means the last page: with 4 items and page_size 10, loading ends and
            // the end footer shows.
            if (organizantion.list.size < organizantion.page_size) {
                adapter?.loadMoreEnd(false)
            } else {
                adapter?.loadMoreComplete()
            }
        }
    }

    /**
     * For a later page, the rollback turns page 3 back into 2, so the next loadMore asks for page
     * 3 again.
     */
    private fun onLoadFailed(msg: String) {
        // Roll back the page; reaching 0 means the first page failed
        page--
        if (page == 0) {
            adapter?.setEmptyView(errorView!!)
            adapter?.setEnableLoadMore(false)
        } else {
            adapter?.loadMoreFail()
        }
    }

    private fun loadOrganizations() {
        // The request runs on the IO scheduler, and results return to the main thread because both
        // handlers change the adapter.
        service?.getOrganizations(organizationType, page, pageSize)
            ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe ({ org ->
                    if (org.isSuccess) {
                        this.onDataLoaded(org.data)
                    } else {
                        this.onLoadFailed(org.msg)
                    }
                },{
                    // A throwable with no message becomes an empty string.
                    val msg = it.message?:""
                    this.onLoadFailed(msg)
                })
    }

    companion object {

        /**
         * Saves the type under AppConstants.intentType, the key that initData reads.
         */
        fun create(organizationType: Int): OrganizationFragment {
            val fragment = OrganizationFragment()
            val bundle = bundleOf(
                    Pair(AppConstants.intentType, organizationType)
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
