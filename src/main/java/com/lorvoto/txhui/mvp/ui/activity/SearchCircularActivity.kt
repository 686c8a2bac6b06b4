/*
 * Searches circulars by keyword and filter and shows the results page by page in a RecyclerView,
 * with a presenter doing the fetching. A fresh search, from the keyboard search action, a filter
 * change, a tap on the empty or error view, or opening the screen, resets to page 1; scrolling to
 * the end asks for the next page. The presenter answers through showSearch or showSearchFail, and
 * both read the shared page counter to choose between replacing and appending. currentKey and
 * filterMenu hold the query, so every later page repeats it.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions.checkNotNull
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerSearchCircularComponent
import com.lorvoto.txhui.di.module.SearchCircularModule
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.contract.CircularSearchContract
import com.lorvoto.txhui.mvp.model.entity.ListCircular
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.SearchCircularPresenter
import com.lorvoto.txhui.mvp.ui.adapter.CircularListAdapter
import com.lorvoto.txhui.mvp.ui.layout.CircularFilterLayout
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils

/**
 * 搜索通告
 */
class SearchCircularActivity : BaseActivity<SearchCircularPresenter>(), CircularSearchContract.View,
    CircularFilterLayout.OnFilterChangeListener {

    @BindView(R.id.rcv_notice)
    lateinit var mRcvNotice: RecyclerView
    @BindView(R.id.toolBar)
    lateinit var mTopBar:Toolbar
    @BindView(R.id.et_search) lateinit var mETSearch:EditText
    @BindView(R.id.layotu_filter)
    lateinit var mLayoutFilter: CircularFilterLayout
    /**
     * Null until the filter layout reports a change or the user submits a search, and passed to
     * the presenter as it is.
     */
    private var  filterMenu: CircularFilterLayout.FilterMenu? =null

    private var adapter: CircularListAdapter? = null
    //没有数据
    private lateinit var noDataView:View
    //错误提示
    private lateinit var errorView: View

    /**
     * 0 before any search. search sets it to 1, loadMore adds one and a failure takes one back, so
     * a failed first page leaves 0.
     */
    private var page = 0
    private var pageSize = 10
    /**
     * Keyword of the last fresh search. loadMore reuses it, so text typed but not submitted does
     * not change later pages.
     */
    private var currentKey = ""

    private var presenter11:CommonPresenter ? = null
    private var loadingDialog: QMUITipDialog? = null
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchCircularComponent
            .builder()
            .appComponent(appComponent)
            .searchCircularModule(SearchCircularModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_notice
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this,mTopBar)
        mLayoutFilter.setOnFilterChangeListner(this)
        // The parent only supplies layout params; the adapter shows these views later as its empty
        // view.
        noDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvNotice.parent as ViewGroup, false)
        errorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvNotice.parent as ViewGroup, false)
        // Tapping the empty or error view starts a fresh search from page 1 with the box's current
        // text.
        noDataView.setOnClickListener{
            search(mETSearch.text.toString().trim())
        }
        errorView.setOnClickListener{
            search(mETSearch.text.toString().trim())
        }

        adapter = CircularListAdapter(this)
        mRcvNotice.layoutManager = LinearLayoutManager(this)
        mRcvNotice.adapter = adapter

        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener{
            loadMore()
        }, mRcvNotice)

        // Child clicks and item clicks both open the detail screen for the item at that position.
        adapter?.setOnItemChildClickListener { _, _, position ->
            CircularDetailActivity.start(this,adapter?.data!![position])
        }

        adapter?.setOnItemClickListener { _, _, position ->
            CircularDetailActivity.start(this,adapter?.data!![position])
        }

        mETSearch.setOnEditorActionListener{ _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH){
                val key = mETSearch.text
                // A blank or whitespace-only keyword only shows a toast and does not search.
                if (TextUtils.isEmpty(key.trim()))
                {
                    showMessage("搜索关键字不能为空")
                }else{
                    InputMethodUtils.hideKeyboard(this)
                    // The filter is read from the layout at submit time, so the search uses what
                    // is selected now.
                    filterMenu = mLayoutFilter.getFilterMenu()
                    search(mETSearch.text.toString().trim())
                }
            }

            // Returning false leaves the editor action unconsumed.
            false
        }

        presenter11 = CommonPresenter(this)
        // The first search runs as soon as the screen opens, even if the box is empty.
        search(mETSearch.text.toString().trim())

    }

    private fun loadMore(){
        page++
        mPresenter?.searchCircular(currentKey,page, pageSize,filterMenu)
    }

    override fun onFilterChange(filterMenu:CircularFilterLayout.FilterMenu) {
        this.filterMenu = filterMenu
        search(mETSearch.text.toString().trim())
    }

    private fun search(key:String){
        // Loading layout shows while the list waits. Load-more is turned off so the end of the old
        // list cannot ask for page 2 during the reload.
        adapter?.setEmptyView(R.layout.layout_loading, mRcvNotice.parent as ViewGroup)
        adapter?.setEnableLoadMore(false)
        page = 1
        currentKey = key
        mPresenter?.searchCircular(key,page, pageSize,filterMenu)
    }

    override fun showSearch(bean: ListCircular) {
        if (page == 1) {
            adapter?.setEmptyView(noDataView)
            adapter?.setNewData(bean.list)
            // The first page compares total with page_size. For example, total 7 with page_size 10
            // ends paging at once and hides the footer, while total 25 turns load-more on.
            if (bean.total < bean.page_size) {
                adapter?.loadMoreEnd(true)
            } else {
                adapter?.setEnableLoadMore(true)
            }
        } else {
            if (bean.list.size > 0) {
                adapter?.addData(bean.list)
            }
            // Later pages compare the returned count. For example, 4 items with page_size 10 marks
            // the end.
            if (bean.list.size < bean.page_size) {
                //数据全部加载完毕
                adapter?.loadMoreEnd(false)
            } else {
                //成功获取更多数据
                adapter?.loadMoreComplete()
            }

        }
    }

    override fun showSearchFail(code: Int) {
        // Takes back the failed page. A failed page 1 gives 0 and shows the error view; a failed
        // page 3 gives 2, so the next loadMore asks for page 3 again.
        page--
        if (page==0){
            adapter?.setEmptyView(errorView)
            adapter?.setEnableLoadMore(false)
            showMessage("搜索通告失败,请重试!")
        }else{
            adapter?.loadMoreFail()
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(v:View){
        when(v.id){
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun showLoading() {
        // The dialog is built once and reused.
        if (loadingDialog == null){
            loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在搜索...")
                .create()
        }

        // The dialog shows only for a fresh search while the list already has items. On the first
        // load the loading layout stands in for it.
        if (page == 1&&adapter?.data?.isNotEmpty()!=null&&adapter?.data?.isNotEmpty()!!){
            loadingDialog?.show()
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        // The intent is checked for null before ArmsUtils starts the activity.
        checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }
}
