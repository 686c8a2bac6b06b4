/*
 * Shows a paged grid of child performers of one type, laid out in two or three columns as its
 * arguments say. After setup it posts its type on the event bus and waits for a matching
 * TypeChildFilter event, which stores the filter and starts the first search. refreshData restarts
 * at page 1 and loadNextPage advances the page; both go through CommonPresenter, whose results
 * come back through showSearchChils or showSearchChildFail. The page counter is the shared state
 * that tells those callbacks whether they answer a first page or a later one.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.di.component.DaggerChildListComponent
import com.lorvoto.txhui.di.module.ChildListModule
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.contract.ChildListContract
import com.lorvoto.txhui.mvp.model.entity.ChildFiltInfo
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.presenter.ChildListPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.adapter.ChildListAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.GridSpacingItemDecoration
import com.lorvoto.txhui.utils.ToastUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class ChildListFragment : BaseFragment<ChildListPresenter>(), ChildListContract.View2 {
    private val pageSize = 18

    /**
     * Holds the page of the request in flight or last loaded. It is set to 1 by a refresh and
     * rolled back by one on failure.
     */
    private var page: Int = 0 // 页数
    private var isThreeColumn = false
    private var type = AppConstants.childTypeAll //记录艺人类型

    private var filterInfo: ChildFiltInfo? = null

    private var layoutManager: GridLayoutManager? = null

    private var commonPresenter: CommonPresenter? = null

    var adapter: ChildListAdapter? = null
        private set

    private lateinit var mNoDataView: View

    private lateinit var mErrorView: View

    @BindView(R.id.rcv_list_child)
    lateinit var mRcvChild: RecyclerView

    override fun setupFragmentComponent(appComponent: com.jess.arms.di.component.AppComponent) {
        // Builds the Dagger component from the app component and a module wrapping this view, then
        // injects this fragment.
        DaggerChildListComponent
                .builder()
                .initialize(appComponent)
                .childListModule(ChildListModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_child_list, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Missing arguments fall back to two columns and type -1; a Bundle without the key gives
        // false or 0 instead.
        isThreeColumn = arguments?.getBoolean("isThree") ?: false
        type = arguments?.getInt("type") ?: -1

        // Three columns use the compact item layout and two columns the large one, each with 6dp
        // spacing.
        if (isThreeColumn) {
            layoutManager = GridLayoutManager(activity!!, 3)
            adapter = ChildListAdapter(activity!!, R.layout.item_list_child, false)
            mRcvChild!!.addItemDecoration(GridSpacingItemDecoration(3, DensityUtils.dp2px(6f), false))
        } else {
            layoutManager = GridLayoutManager(activity!!, 2)
            adapter = ChildListAdapter(activity!!, R.layout.item_list_child_big, true)
            mRcvChild!!.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dp2px(6f), false))
        }

        // The empty and error views take their layout params from the list's parent but are not
        // attached; the adapter shows them later, and tapping either restarts from page 1.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvChild!!.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvChild!!.parent as ViewGroup, false)
        mNoDataView.setOnClickListener { refreshData() }
        mErrorView.setOnClickListener { refreshData() }
        mRcvChild!!.layoutManager = layoutManager
        mRcvChild!!.adapter = adapter
        // Scrolling to the end calls loadNextPage while load-more is enabled.
        adapter?.setOnLoadMoreListener({ loadNextPage() }, mRcvChild)
        adapter?.openLoadAnimation(3)
        mRcvChild!!.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Opens the detail screen for the tapped item; position indexes the adapter's
                // current data.
                ChildrenInfoActivity.start(activity!!, this@ChildListFragment.adapter?.data?.get(position)!!)
            }
        })

        commonPresenter = CommonPresenter(this as GeneralData.View2)
        // No search starts here: the fragment only announces its type, and refreshData runs when
        // getFilterInfo receives a matching event.
        EventBus.getDefault().post(type, "event_tag_get_filter_info")
    }

    @Subscriber(mode = ThreadMode.MAIN)
    fun getFilterInfo(typeChild: ChildrenStarFragment.TypeChildFilter) {
        // Filter events carry a type, and a fragment accepts only an event with its own type, so
        // lists of different types can listen at the same time.
        if(typeChild.type==this.type) {
            this.filterInfo = typeChild.childFilter
            refreshData()
        }
    }

    fun refreshData() {
        // Shows the loading layout in place of the list and turns off load-more, so no next-page
        // request runs alongside the reload.
        adapter?.setEmptyView(R.layout.layout_loading,
                (mRcvChild!!.parent as ViewGroup))
        adapter?.setEnableLoadMore(false)
        page = 1
        commonPresenter?.searchChild(filterInfo, type, page, null)
    }

    fun loadNextPage() {
        page++
        commonPresenter?.searchChild(filterInfo, type, page, null)
    }

    /**
     * The argument must be a ChildFiltInfo or the cast throws ClassCastException; the new filter
     * then reloads from page 1.
     */
    fun applyFilter(data: Any) {
        this.filterInfo = data as ChildFiltInfo
        refreshData()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        com.jess.arms.utils.Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {

    }

    override fun showSearchChildFail(state: Int) {
        // undo the page step; back at 0 means the first page failed
        if (--page == 0) {
            adapter?.setEmptyView(mErrorView)
            adapter?.setEnableLoadMore(false)
            showMessage("搜索童星失败,请重试!")
        } else
            adapter?.loadMoreFail()
    }

    override fun showSearchChils(bean: ListChildren) {
        // On a first page the no-data view becomes the empty view, so an empty list shows it. With
        // total 10 and page_size 18 nothing more exists, so load-more ends with its end view
        // hidden.
        if (page == 1) {
            adapter?.setEmptyView(mNoDataView)
            adapter?.setNewData(bean.list)
            if (bean.total < bean.page_size) {
                adapter?.loadMoreEnd(true)
            } else
                adapter?.setEnableLoadMore(true)
        } else {
            if (bean.list.size > 0)
                adapter?.addData(bean.list)
            // A later page shorter than page_size is the last one and shows the end-of-list
            // footer; a full page keeps load-more armed.
            if (bean.list.size < bean.page_size) {
                adapter?.loadMoreEnd(false)
            } else
                adapter?.loadMoreComplete()
        }
    }

    companion object {
        /**
         * These bundle keys must match the ones read in initData.
         */
        fun newInstance(isThree: Boolean, type: Int): ChildListFragment {
            val fragment = ChildListFragment()
            val bundle = Bundle()
            bundle.putBoolean("isThree", isThree)
            bundle.putInt("type",type)
            fragment.arguments = bundle

            return fragment
        }
    }
}
