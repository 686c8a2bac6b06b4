/*
 * Shows a paged, selectable list of sign-up children for a circular in a RecyclerView that the
 * fragment builds itself. initData reads the arguments, wires the adapter with its load-more and
 * click listeners, inflates the empty and error views, obtains the Retrofit service and starts
 * loadFirstPage. Both loaders send the circular id, sign status, page and page size, and deliver
 * results on the main thread to handleSuccess or handleError. Those two share the page counter to
 * choose between the whole-list empty or error view and the load-more footer states. setData flips
 * the selection of every loaded row.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.mvp.model.api2.CircularApi
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListCircularEnrollSignChild
import com.lorvoto.txhui.mvp.ui.adapter.SignCircularChildAdapter
import android.support.v7.widget.DividerItemDecoration
import com.lorvoto.txhui.utils.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SignCircularChildFragment : BaseFragment<EmptyP>() {
	private var signStatus: Int=-1
	private var adapter: SignCircularChildAdapter? = null
	private var circularId: Int?=null
	private var apiService: CircularApi?=null
	private lateinit var noDataView: View
	private lateinit var errorView: View
	private var pageSize: Int=18
	/**
	 * Number of the last requested page, counted from 1; it is 0 before any load and after a
	 * failed first page.
	 */
	private var page = 0
	private var requestDisposable: Disposable? = null
	/**
	 * Remembers the last state applied by setData so each call can invert it.
	 */
	private var selectAll:Boolean=false

	override fun setupFragmentComponent(appComponent: AppComponent) {
	}

	override fun showLoading() {}

	override fun hideLoading() {}

	override fun killMyself() {
	}


	override fun initView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {

		// initData later casts this view's parent to ViewGroup for the empty views, so it relies
		// on the view already having a parent by then.
		this.recyclerView = RecyclerView(activity!!)
		return recyclerView
	}

	override fun initData(bundle: Bundle?) {
		circularId=arguments!!.getInt(AppConstants.intentRoleIdList)
		signStatus=arguments!!.getInt(AppConstants.intentId)
		 recyclerView.layoutManager = LinearLayoutManager(activity!!)
		adapter = SignCircularChildAdapter(activity!!)
		recyclerView.adapter = adapter
		recyclerView.addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
		// The footer only triggers this after handleSuccess has enabled load-more for a full first
		// page.
		adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
			override fun onLoadMoreRequested() {
				loadNextPage()
			}
		}, recyclerView)

        recyclerView.addOnItemTouchListener( object: OnItemClickListener() {
            // The parameter named adapter hides the field, so the list is reached through
            // getAdapter().
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A null or false isChoose becomes true, and true becomes false.
                getAdapter()?.data!![position].isChoose=getAdapter()?.data!![position].isChoose!=true
                getAdapter()?.notifyDataSetChanged()
            }
        })

		noDataView = layoutInflater.inflate(
			R.layout.layout_load_empty, recyclerView.parent as ViewGroup, false
		)
		errorView = layoutInflater.inflate(
			R.layout.layout_load_error, recyclerView.parent as ViewGroup, false
		)
		// Tapping either placeholder restarts from page 1.
		errorView.setOnClickListener {
			loadFirstPage()
		}
		noDataView.setOnClickListener {
			loadFirstPage()
		}
		apiService = ArmsUtils.obtainAppComponentFromContext(activity!!).repositoryManager().obtainRetrofitService(CircularApi::class.java)
		loadFirstPage()
	}

	fun loadNextPage() {
		// The page is raised before the request, so the handlers see the number that was asked
		// for.
		page++
		requestDisposable = apiService?.getCircularEnrollSignChildren(
			if(circularId==-1) 0 else circularId,
			signStatus,
			page,
			pageSize
		)?.subscribeOn(
			Schedulers.io()
		)?.observeOn(
			AndroidSchedulers.mainThread()
		)?.subscribe(
			{ items ->
				if (items.isSuccess) {
					handleSuccess(items.data)
				} else {
					handleError(items.msg)
				}
			}, { throwable ->
				handleError("" + throwable.message)
			}
		)
	}
	fun loadFirstPage() {

		// Shows a loading placeholder and turns load-more off so the footer cannot fire while page
		// 1 is reloading.
		adapter?.setEmptyView(R.layout.layout_loading, recyclerView.parent as ViewGroup)
		adapter?.setEnableLoadMore(false)
		// Cancels any request still in flight so a stale response cannot overwrite the fresh list.
		requestDisposable?.dispose()
		page = 1
		requestDisposable = apiService?.getCircularEnrollSignChildren(
			// an id of -1 is requested as 0
			if(circularId==-1) 0 else circularId,
			signStatus,
			page,
			pageSize
		)?.subscribeOn(
			Schedulers.io()
		)?.observeOn(
			AndroidSchedulers.mainThread()
		)?.subscribe(
			{ items ->
				if (items.isSuccess) {
					handleSuccess(items.data)
				} else {
					handleError(items.msg)
				}
			}, { throwable ->
				handleError("" + throwable.message)
			}
		)
	}

	private fun handleError(msg: String?) {
		// Rolls back the failed page. A failed first load goes from 1 to 0 and shows the error
		// view. A failed page 3 goes back to 2, so the next load-more asks for 3 again.
		page--
		if (page == 0) {
			adapter?.emptyView = errorView
			adapter?.setEnableLoadMore(false)
		} else {
			adapter?.loadMoreFail()
		}
	}

	private fun handleSuccess(data: ListCircularEnrollSignChild) {
		if (page == 1) {
			adapter?.emptyView = noDataView
			adapter?.setNewData(data.list)
			// With a total of 10 and a page size of 18, everything fits on one page, so the footer
			// is ended and hidden.
			if (data.total < data.page_size) {
				adapter?.loadMoreEnd(true)
			} else {
				adapter?.setEnableLoadMore(true)
			}
		} else {
			if (!data.list.isEmpty()) {
				adapter?.addData(data.list)
			}
			// A page shorter than the page size is taken as the last one. The footer stays visible
			// with its end state.
			if (data.list.size < data.page_size) {
				adapter?.loadMoreEnd(false)
			} else {
				adapter?.loadMoreComplete()
			}
		}
	}

	// toggles the selection of all loaded children
	override fun setData(data: Any?) {
		// The first call selects all rows, the second clears them, and so on.
		selectAll=!selectAll
		if(adapter?.data!=null&&!adapter?.data!!.isEmpty()) {
			for (i in adapter?.data!!) {
				i.isChoose = selectAll
			}
		}
		adapter?.notifyDataSetChanged()
	}

	lateinit var recyclerView:RecyclerView

	companion object {
		fun newInstance(signStatus: Int,id: Int): SignCircularChildFragment {
			val fragment = SignCircularChildFragment()
			val bundle = Bundle()
			bundle.putInt(
				AppConstants.intentRoleIdList, signStatus
			)
			bundle.putInt(
				AppConstants.intentId, id
			)
			fragment.arguments = bundle
			return fragment
		}
	}

	fun getAdapter(): SignCircularChildAdapter? =adapter

	override fun onDestroy() {
		// Cancels the pending request so its callbacks no longer touch the adapter or views after
		// destruction.
		requestDisposable?.dispose()
		super.onDestroy()
	}
}
