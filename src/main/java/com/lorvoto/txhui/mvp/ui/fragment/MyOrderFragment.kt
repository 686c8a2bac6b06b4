/*
 * Shows one order-status tab as a paged list, with the status passed in through newInstance.
 * refresh and onLoadMoreRequested set the page and ask CommonPresenter for it through loadData.
 * The answer comes back in showOrderListSuccess or showOrderListError, which fill the adapter,
 * switch the empty view or update the load-more footer. The page field is shared by both paths: it
 * is raised before each request and lowered again on failure. Tapping a row or its cancel or pay
 * button opens MyOrderDetailActivity in a matching mode, and update lets other code reload from
 * page one.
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
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListOrder
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.activity.MyActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.MyOrderDetailActivity
import com.lorvoto.txhui.mvp.ui.adapter.MyActivityAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration

class MyOrderFragment : BaseFragment<EmptyP>(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  companion object {
    val TYPE_ALL = 0
    var TYPE_PENDING = 1
    var TYPE_PAID = 2
    private const val statusCancelled = 3
    private const val statusFinished = 4
    var TYPE_REFUND = 5

    /**
     * Stores i under AppConstants.intentType, which initData reads into status and passes to
     * getOrderList; for example newInstance(TYPE_PAID) lists status 2.
     */
    fun newInstance(i: Int): MyOrderFragment {
      val fragment = MyOrderFragment()
      val bundle = Bundle()
      bundle.putInt(AppConstants.intentType, i)
      fragment.arguments = bundle
      return fragment
    }
  }

  @BindView(R.id.rcv_list)
  lateinit var mRcvList: RecyclerView
  private var adapter: MyActivityAdapter? = null
  /**
   * Zero is TYPE_ALL until the argument is read.
   */
  private var status = 0
  private var page = 0
  private var pageSize = 10
  private lateinit var mNoDataView: View
  private lateinit var mErrorView: View
  private var presenter: CommonPresenter? = null
  override fun setupFragmentComponent(appComponent: AppComponent?) {}
  override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_myactivity, container, false)
  }

  override fun initData(bundle: Bundle?) {
    // The fragment must have been built with arguments, for example through newInstance, because
    // with no bundle the !! throws here.
    status = arguments!!.getInt(AppConstants.intentType)
    mRcvList!!.layoutManager = LinearLayoutManager(activity!!)
    mRcvList!!.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(5f)))
    // Both views are inflated against the list's parent without attaching, so they get matching
    // layout params and stay hidden until they are set as the empty view.
    mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvList!!.parent as ViewGroup, false)
    mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvList!!.parent as ViewGroup, false)
    mNoDataView.setOnClickListener { refresh() }
    mErrorView.setOnClickListener { refresh() }
    adapter = MyActivityAdapter(activity!!)
    mRcvList!!.adapter = adapter
    adapter?.setOnLoadMoreListener(this, mRcvList)
    // The presenter must exist before refresh, because loadData reaches it through a safe call and
    // would send no request while it is null.
    presenter = CommonPresenter(this)
    adapter?.onItemClickListener = this
    adapter?.onItemChildClickListener = this
    refresh()
  }

  override fun showLoading() {}
  override fun hideLoading() {}
  override fun killMyself() {}
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    // Reads the row from this fragment's adapter field, not from the parameter, and casts it to
    // ActivityEnroll.
    MyOrderDetailActivity.start(activity!!, MyActivityDetailActivity.modeDefault, this.adapter?.data?.get(position) as ActivityEnroll)
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    when (view?.id) {
      // Child clicks on views other than these two buttons do nothing.
      R.id.btn_cancle -> MyOrderDetailActivity.start(activity!!, MyActivityDetailActivity.modeCancel, this.adapter?.data?.get(position) as ActivityEnroll)
      R.id.btn_pay -> MyOrderDetailActivity.start(activity!!, MyActivityDetailActivity.modePay, this.adapter?.data?.get(position) as ActivityEnroll)
    }
  }

  override fun onLoadMoreRequested() {
    // The page is raised before the request, so a failure must lower it: page 1 loaded, load more
    // asks for page 2, and an error puts it back to 1.
    ++page
    loadData()
  }

  private fun refresh() {
    // 刷新页面
    page = 1
    // The loading layout fills the list while the request runs, and load-more stays off so the
    // footer cannot start a second request before page one arrives.
    adapter?.setEmptyView(R.layout.layout_loading, mRcvList!!.parent as ViewGroup)
    adapter?.setEnableLoadMore(false)
    loadData()
  }

  private fun loadData() {
    presenter?.getOrderList(status, page, pageSize)
  }

  override fun showOrderListSuccess(order: ListOrder) {
    // Page one replaces the rows (an empty page shows the no-data view); a later page appends, and
    // a page shorter than page_size is the last.
    if (page == 1) {
      adapter?.setEmptyView(mNoDataView)
      adapter?.setNewData(order.list)
      // On page one, total is compared with page_size: with page_size 10 and total 7, loading more
      // ends and the footer is hidden; otherwise load-more is switched back on.
      if (order.total < order.page_size) adapter?.loadMoreEnd(true) else adapter?.setEnableLoadMore(true)
    } else {
      if (order.list.isNotEmpty()) adapter?.addData(order.list)
      if (order.list.size < order.page_size) adapter?.loadMoreEnd(false) else adapter?.loadMoreComplete()
    }
  }

  override fun showOrderListError(index: Int) {
    // Undoes the page's increment: a failed page one shows the error view, a later page lets the
    // footer retry.
    page--
    if (page == 0) {
      adapter?.setEmptyView(mErrorView)
      adapter?.setEnableLoadMore(false)
    } else {
      adapter?.loadMoreFail()
    }
  }

  /**
   * The argument is ignored, and the list always reloads from page one.
   */
  fun update(any: Any?) {

    refresh()
  }
}
