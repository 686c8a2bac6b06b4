/*
 * Shows the user's saved items of one kind (children, circulars or activities), chosen by an int
 * argument that newInstance stores under AppConstants.intentType. initData reads that kind, builds
 * only the matching adapter and starts the first page. loadData sends paged requests through a
 * hand-built CommonPresenter, which answers through showCollectListSuccess or
 * showCollectListError. Those callbacks turn the page counter and the response sizes into adapter
 * load-more states. A long press asks for confirmation, calls cancelCollect with the item id, and
 * showCollect later removes the row remembered in selectedPosition.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.di.component.DaggerMyCollectComponent
import com.lorvoto.txhui.di.module.MyCollectModule
import com.lorvoto.txhui.mvp.contract.MyCollectContract
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.ListCircular
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.MyCollectPresenter
import com.lorvoto.txhui.mvp.ui.activity.ActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity
import com.lorvoto.txhui.mvp.ui.adapter.ChildListAdapter
import com.lorvoto.txhui.mvp.ui.adapter.CircularListAdapter
import com.lorvoto.txhui.mvp.ui.adapter.SearchActivityListAdapter
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.GridSpacingItemDecoration
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils

import org.jetbrains.anko.support.v4.withArguments

import razerdp.basepopup.BasePopupWindow

/**
 * @Function 我的收藏
 */
class MyCollectFragment : BaseFragment<MyCollectPresenter>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MyCollectContract.View {


    /**
     * Only the adapter that matches collectType is created. The other two stay null, so their safe
     * calls do nothing.
     */
    private var circularAdapter: CircularListAdapter? = null
    private var searchActivityAdapter: SearchActivityListAdapter? = null
    private var childListAdapter: ChildListAdapter? = null

    /**
     * Set once from the arguments in initData, and every later when dispatches on it. For
     * typeNone, or any value not listed, no adapter is built and no request is sent.
     */
    private var collectType: Int = 0
    /**
     * One-based number of the page last requested. loadData, showCollectListSuccess and
     * showCollectListError all share it, and it is 0 only before the first load or after the first
     * page fails.
     */
    private var page = 0
    /**
     * Inflated against the list's parent but not added to it. It is shown only through
     * setEmptyView, and a click on it reloads the first page.
     */
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View
    /**
     * Built by hand in initData with this fragment as its view, apart from the injected presenter.
     * Every list request and every cancel goes through it.
     */
    private var commonPresenter: CommonPresenter? = null

    @BindView(R.id.rcv_list)
    lateinit var mRcvList: RecyclerView

    /**
     * Sent with each request. The success handlers decide the end of the list by the response's
     * own page_size, not by this field.
     */
    private var pageSize = 10
    /**
     * Written by showDeleteDialog and read by showCollect to find the row to remove. It stays -1
     * until the first long press.
     */
    private var selectedPosition = -1

    /**
     * Builds the Dagger component with this fragment passed to MyCollectModule, then injects the
     * MyCollectPresenter into the fragment.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMyCollectComponent.builder()
                .appComponent(appComponent)
                .myCollectModule(MyCollectModule(this))
                .build().inject(this)

    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_collect, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The double-bang throws if the fragment was created without arguments, so it must come
        // from newInstance.
        collectType = arguments!!.getInt(AppConstants.intentType)
        mRcvList.layoutManager = LinearLayoutManager(activity!!)
        // Added before the type switch, so the child grid keeps this 5dp spacing as well as its
        // own grid spacing.
        mRcvList.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(5f)))
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)
        // Both placeholder views retry by reloading from page 1.
        mNoDataView.setOnClickListener {
            loadData(false)
        }
        mErrorView.setOnClickListener {
            loadData(false)
        }
        commonPresenter = CommonPresenter(this)
        // Each branch wires its adapter to the list, load-more paging, item clicks and long-press
        // deletion.
        when (collectType) {
            AppConstants.typeNone -> {

            }
            AppConstants.typeChild -> {
                // Children replace the linear layout with a three-column grid.
                val gridLayoutManager = GridLayoutManager(activity!!, 3)
                mRcvList.layoutManager = gridLayoutManager
                mRcvList.addItemDecoration(GridSpacingItemDecoration(3, DensityUtils.dp2px(10f), false))
                childListAdapter = ChildListAdapter(activity!!, R.layout.item_list_child, false)
                childListAdapter?.setOnLoadMoreListener(this@MyCollectFragment, mRcvList)
                mRcvList.adapter = childListAdapter
                childListAdapter?.onItemClickListener = this
                // Returning true consumes the long press, so onItemClick does not also fire.
                childListAdapter?.setOnItemLongClickListener { adapter, view, position ->
                    showDeleteDialog(position)
                    true
                }


            }
            AppConstants.typeCircular -> {
                circularAdapter = CircularListAdapter(activity!!)
                mRcvList.adapter = circularAdapter
                circularAdapter?.setOnLoadMoreListener(this@MyCollectFragment, mRcvList)
                circularAdapter?.onItemClickListener = this
                circularAdapter?.setOnItemLongClickListener { adapter, view, position ->
                    showDeleteDialog(position)
                    true
                }
            }
            AppConstants.typeActivity -> {
                searchActivityAdapter = SearchActivityListAdapter(activity!!)
                mRcvList.adapter = searchActivityAdapter
                searchActivityAdapter?.setOnLoadMoreListener(this@MyCollectFragment, mRcvList)
                searchActivityAdapter?.onItemClickListener = this
                searchActivityAdapter?.setOnItemLongClickListener { adapter, view, position ->
                    showDeleteDialog(position)
                    true
                }
            }
        }
        // Must run after the adapter is attached, because loadData only acts through the adapters.
        loadData(false)
    }

    override fun onLoadMoreRequested() {
        loadData(true)
    }

    /**
     * A fresh load resets page to 1, shows the loading placeholder and disables load-more.
     * Load-more only increments page. For example, two scrolls after a fresh load request page 3.
     */
    private fun loadData(loadMore: Boolean) {
        when (collectType) {
            AppConstants.typeNone -> {

            }
            AppConstants.typeChild -> {
                if (loadMore) {
                    page++
                } else {
                    page = 1
                    childListAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
                    // Keeps the load-more footer from firing while the first page is still
                    // loading.
                    childListAdapter?.setEnableLoadMore(false)
                }
                // Children use the grouped request, circulars the plain one and activities the
                // by-type one. All three get the same type, page and size.
                commonPresenter?.getCollectListByGroup(collectType, page, pageSize)
            }
            AppConstants.typeCircular -> {
                if (loadMore) {
                    page++
                } else {
                    page = 1
                    circularAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
                    circularAdapter?.setEnableLoadMore(false)
                }
                commonPresenter?.getCollectList(collectType, page, pageSize)
            }
            AppConstants.typeActivity -> {
                if (loadMore) {
                    page++
                } else {
                    page = 1
                    searchActivityAdapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
                    searchActivityAdapter?.setEnableLoadMore(false)
                }
                commonPresenter?.getCollectListByType(collectType, page, pageSize)
            }
        }

    }

    /**
     * 收藏列表请求成功
     * @param result 收藏列表
     */
    override fun <T> showCollectListSuccess(result: T) {
        // The unchecked generic result is cast to the list type for the current collectType, and
        // the cast throws if the presenter delivers a different type.
        when (collectType) {
            AppConstants.typeNone -> {
            }
            AppConstants.typeChild -> {
                result as ListChildren
                // On page 1 the no-data view is set before the new data, so an empty list shows it
                // in place of the loading placeholder. For example, total 7 with page_size 10 ends
                // paging with the footer hidden, while total 25 enables load-more.
                if (page == 1) {
                    childListAdapter?.setEmptyView(mNoDataView)
                    childListAdapter?.setNewData(result.list)
                    if (result.total < result.page_size) {
                        childListAdapter?.loadMoreEnd(true)
                    } else {
                        childListAdapter?.setEnableLoadMore(true)
                    }
                } else {
                    // On later pages, a page shorter than page_size is the last one. For example,
                    // 4 items against 10 ends with the footer shown, while a full page allows one
                    // more load.
                    if (result.list.isNotEmpty()) {
                        childListAdapter?.addData(result.list)
                    }
                    if (result.list.size < result.page_size) {
                        childListAdapter?.loadMoreEnd(false)
                    } else {
                        childListAdapter?.loadMoreComplete()
                    }
                }
            }
            AppConstants.typeCircular -> {
                result as ListCircular
                if (page == 1) {
                    circularAdapter?.setEmptyView(mNoDataView)
                    circularAdapter?.setNewData(result.list)
                    if (result.total < result.page_size) {
                        circularAdapter?.loadMoreEnd(true)
                    } else {
                        circularAdapter?.setEnableLoadMore(true)
                    }
                } else {
                    if (result.list.isNotEmpty()) {
                        circularAdapter?.addData(result.list)
                    }
                    if (result.list.size < result.page_size) {
                        circularAdapter?.loadMoreEnd(false)
                    } else {
                        circularAdapter?.loadMoreComplete()
                    }
                }
            }
            AppConstants.typeActivity -> {
                result as ListActivity
                if (page == 1) {
                    searchActivityAdapter?.setEmptyView(mNoDataView)
                    searchActivityAdapter?.setNewData(result.list)
                    if (result.total < result.page_size) {
                        searchActivityAdapter?.loadMoreEnd(true)
                    } else {
                        searchActivityAdapter?.setEnableLoadMore(true)
                    }
                } else {
                    if (result.list.isNotEmpty()) {
                        searchActivityAdapter?.addData(result.list)
                    }
                    if (result.list.size < result.page_size) {
                        searchActivityAdapter?.loadMoreEnd(false)
                    } else {
                        searchActivityAdapter?.loadMoreComplete()
                    }
                }
            }
        }

    }

    /**
     * Undoes the increment made by loadData. For example, page 1 failing drops to 0 and shows the
     * error view, while page 3 failing returns to 2 and marks the footer as failed, so a retry
     * asks for page 3 again.
     */
    override fun showCollectListError(code: Int) {
        when (collectType) {
            AppConstants.typeNone -> {

            }
            AppConstants.typeChild -> {
                page--
                if (page == 0) {
                    childListAdapter?.setEmptyView(mErrorView)
                    childListAdapter?.setEnableLoadMore(false)
                } else {
                    childListAdapter?.loadMoreFail()
                }
            }
            AppConstants.typeCircular -> {
                page--
                if (page == 0) {
                    circularAdapter?.setEmptyView(mErrorView)
                    circularAdapter?.setEnableLoadMore(false)
                } else {
                    circularAdapter?.loadMoreFail()
                }
            }
            AppConstants.typeActivity -> {
                page--
                if (page == 0) {
                    searchActivityAdapter?.setEmptyView(mErrorView)
                    searchActivityAdapter?.setEnableLoadMore(false)
                } else {
                    searchActivityAdapter?.loadMoreFail()
                }
            }
        }
    }

    /**
     * Position indexes the adapter's data directly, and the double-bang throws if the adapter for
     * the current type is null. Children open by id, while circulars and activities pass the whole
     * item.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (collectType) {
            AppConstants.typeNone -> {

            }
            AppConstants.typeChild -> {
                val childId = childListAdapter?.data!![position].id
                ChildrenInfoActivity.start(activity!!, childId)
            }
            AppConstants.typeCircular -> {
                val act = circularAdapter?.data!![position]
                CircularDetailActivity.start(activity!!, act)
            }
            AppConstants.typeActivity -> {
                val act = searchActivityAdapter?.data!![position]
                ActivityDetailActivity.start(activity!!, act)
            }
        }
    }

    /**
     * Called back after cancelCollect. The row at selectedPosition is removed only when success is
     * false, and hasCollect is not read.
     */
    override fun showCollect(success: Boolean, hasCollect: Boolean) {
        if (!success) {
            when (collectType) {
                AppConstants.typeNone -> {

                }
                AppConstants.typeChild -> {
                    // Removes from the backing list and then notifies the removal, so the
                    // remaining rows animate without a full rebind.
                    childListAdapter?.data?.removeAt(selectedPosition)
                    childListAdapter?.notifyItemRemoved(selectedPosition)
                }
                AppConstants.typeCircular -> {
                    circularAdapter?.data?.removeAt(selectedPosition)
                    circularAdapter?.notifyItemRemoved(selectedPosition)
                }
                AppConstants.typeActivity -> {
                    searchActivityAdapter?.data?.removeAt(selectedPosition)
                    searchActivityAdapter?.notifyItemRemoved(selectedPosition)
                }
            }

        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        // Shows the presenter's message as a short toast.
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        // Throws before starting anything if the intent is null.
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {

    }

    companion object {
        /**
         * The only place that puts the type argument initData requires.
         */
        fun newInstance(type: Int): MyCollectFragment {
            return MyCollectFragment().withArguments(
                    AppConstants.intentType to type
            )
        }
    }

    private fun showDeleteDialog(position: Int) {
        // Remembered so that showCollect can remove this row once the cancel request reports back.
        selectedPosition = position
        ConfirmPopup(activity!!)
                .setContent("是否删除该条收藏?")
                .setCancelTextAndColor("取消", R.color.colorText)
                .setSureTextAndColor("确定", R.color.colorTextTip)
                .setListener(object : ConfirmPopup.ConfirmListener {
                    override fun onSure(popup: BasePopupWindow) {
                        // The id stays 0 for typeNone, yet cancelCollect is still called with it.
                        var id = 0
                        when (collectType) {
                            AppConstants.typeNone -> {

                            }
                            AppConstants.typeChild -> {
                                // The id is read when the user confirms, using the position
                                // captured at the long press.
                                id = childListAdapter?.data!![position].id
                            }
                            AppConstants.typeCircular -> {
                                id = circularAdapter?.data!![position].id
                            }
                            AppConstants.typeActivity -> {
                                id = searchActivityAdapter?.data!![position].id
                            }
                        }
                        // No row is removed here; removal waits for the showCollect callback.
                        commonPresenter?.cancelCollect(collectType, id)
                    }

                    override fun onCancel(popup: BasePopupWindow) {
                    }
                })
                .showPopupWindow()
    }

}
