/*
 * Searches activities by keyword and shows the results as a paged list, with hot keywords and
 * search history supplied by a SearchLayout. A keyboard search, a keyword tap, or a tap on the
 * empty or error view goes through refresh, which resets paging to page 1 and stores the key.
 * search then flips the ViewFlipper to the results child and asks the presenter for that page. The
 * presenter answers through showSearchSuccess or showSearchFail, which use pageIndex to tell a
 * first page from a load-more page. pageIndex is shared state: it is advanced before each request
 * and stepped back on failure.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerSearchActivityComponentImpl
import com.lorvoto.txhui.di.module.SearchActivityModule
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.contract.ActivitySearchContract
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.SearchActivityPresenter
import com.lorvoto.txhui.mvp.ui.adapter.SearchActivityListAdapter
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils

class SearchActivityActivity : BaseActivity<SearchActivityPresenter>(), BaseQuickAdapter.OnItemClickListener, ActivitySearchContract.View {

  /**
   * Page most recently requested: 0 before any search, set to 1 by refresh, raised by loadMore
   * before each request and lowered again by showSearchFail so a retry asks for the same page.
   */
  private var pageIndex = 0
  /**
   * Key of the latest refresh; loadMore reuses it so later pages match the first page even if the
   * text box has since been edited.
   */
  private var currentKey = ""
  /**
   * Sent to the presenter as the requested page size.
   */
  private var pageSize = 18
  private var listAdapter: SearchActivityListAdapter? = null
  private var commonPresenter: CommonPresenter? = null
  private var loadingDialog: QMUITipDialog? = null
  @BindView(R.id.toolBar)
  lateinit var mTopBar: Toolbar
  @BindView(R.id.tv_back)
  lateinit var mTVBack: TextView
  @BindView(R.id.et_search)
  lateinit var mETSearch: EditText
  @BindView(R.id.viewFlipper)
  lateinit var mViewFlipper: ViewFlipper
  @BindView(R.id.layout_search)
  lateinit var mLayoutSearch: SearchLayout
  @BindView(R.id.rcv_activity)
  lateinit var mRcvActivity: RecyclerView

  /**
   * Inflated in initData; the retry click handlers and the result callbacks assume that has
   * already run.
   */
  private lateinit var mNoDataView: View
  private lateinit var mErrorView: View



  override fun setupActivityComponent(appComponent: AppComponent) {
    DaggerSearchActivityComponentImpl
        .builder()
        .initialize(appComponent)
        .searchActivityModule(SearchActivityModule(this))
        .build()
        .inject(this)
  }

  override fun initView(savedInstanceState: Bundle?): Int {
    return R.layout.activity_search
  }

  override fun initData(savedInstanceState: Bundle?) {
    ImmersionBar.setTitleBar(this,mTopBar)
    mRcvActivity.layoutManager = LinearLayoutManager(this)
    listAdapter = SearchActivityListAdapter(this)
    mRcvActivity.adapter = listAdapter
    mRcvActivity.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
    // Fires when the list is scrolled to its end while load-more is enabled.
    listAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
      override fun onLoadMoreRequested() {
        loadMore()
      }
    },mRcvActivity)

    var inflater = layoutInflater
    // Inflated with the RecyclerView's parent for layout params but not attached; the adapter
    // shows them as its empty view when needed.
    mNoDataView = inflater.inflate(R.layout.layout_load_empty, mRcvActivity.parent as ViewGroup, false)
    mErrorView = inflater.inflate(R.layout.layout_load_error, mRcvActivity.parent as ViewGroup, false)

    // Retries with whatever is in the search box now, not with currentKey.
    mNoDataView.setOnClickListener { refresh(mETSearch.text.toString().trim()) }
    mErrorView.setOnClickListener { refresh(mETSearch.text.toString().trim()) }

    mETSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
      override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled; a blank or whitespace-only key shows a toast and
        // sends no request. Returning false leaves the editor's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          val key = mETSearch.text
          if (TextUtils.isEmpty(key.trim())) {
            showMessage("搜索关键字不能为空!")
          } else {
            InputMethodUtils.hideKeyboard(this@SearchActivityActivity)
            refresh(mETSearch.text.toString().trim())
          }
        }
        return false
      }
    })

    mLayoutSearch.setOnItemClickListener(object :SearchLayout.OnKeywordClickListener{
      override fun onKeywordClick(word: String) {
        refresh(word)
        // The text box is filled after the search starts so it shows the tapped keyword.
        mETSearch.setText(word)
      }

    })
    mETSearch.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Touching the box flips back to child 0, the keyword and history panel; returning false
        // lets the touch still focus the field.
        mViewFlipper.displayedChild = 0
        return false
      }
    })

    listAdapter?.setOnItemClickListener(this)
    mLayoutSearch.setSearchName(AppConstants.getSearchActivity())
    commonPresenter = CommonPresenter(this)
    // Hot keywords are requested once at startup and arrive through showHotList.
    commonPresenter?.getHotSearch(AppConstants.getHotSearchType(),AppConstants.getHotSearchCount())

  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    // position indexes the adapter's data list directly.
    ActivityDetailActivity.start(this,listAdapter!!.data[position])
  }

  override fun showHotList(data: MutableList<SearchHot>) {
    mLayoutSearch.setHotList(data)
  }

  fun loadMore() {
    pageIndex++
    mPresenter?.searchActivity(currentKey,pageIndex,pageSize)
  }

  fun search(text: String) {
    mViewFlipper.displayedChild = 1
    // search does not set pageIndex itself; it relies on refresh having set it to 1. Each search
    // also adds the text to history.
    mPresenter?.searchActivity(text,pageIndex,pageSize)
    mLayoutSearch.addSearchHistory(text)
  }

  fun refresh(text: String) {
    // While the first page loads, the loading layout is the empty view and load-more is off, so
    // the old list's footer cannot request a page for the new key.
    listAdapter?.setEmptyView(R.layout.layout_loading, mRcvActivity.parent as ViewGroup)
    listAdapter?.setEnableLoadMore(false)
    pageIndex = 1
    currentKey = text
    search(text)
  }

  override fun showSearchFail(errorCode: Int) {
    // The pre-decrement undoes the advance. For example, a failed first page goes from 1 to 0 and
    // shows the error view. A failed page 3 goes to 2, and the next loadMore asks for page 3
    // again.
    when (--pageIndex) {
      0 -> {// 首次搜索失败, 显示出错视图
        listAdapter?.emptyView = mErrorView
        listAdapter?.setEnableLoadMore(false)
        showMessage("搜索活动失败,请重试!")
      }
      else -> {// 加载更多失败 显示重新加载
        listAdapter?.loadMoreFail()
      }
    }
  }

  override fun showSearchSuccess(bean: ListActivity) {
    if (pageIndex == 1) {
      // The no-data view is set before the new list so that an empty result shows it.
      listAdapter?.emptyView = mNoDataView
      listAdapter?.setNewData(bean.list)
      // For example, total 10 with page_size 18 fits in one page, so the footer is hidden.
      if (bean.total < bean.page_size) {
        listAdapter?.loadMoreEnd(true)// 初次搜索加载不满一页, 不显示更多按钮
      } else {
        listAdapter?.setEnableLoadMore(true)
      }
    } else {
      if (bean.list.size > 0) {
        listAdapter?.addData(bean.list)
      }
      // For example, 5 items against a page_size of 18 means this was the last page.
      if (bean.list.size < bean.page_size) {
        listAdapter?.loadMoreEnd(false)// 加载更多不足一页 显示没有更多了
      } else {
        listAdapter?.loadMoreComplete()// 加载更多成功显示正常按钮
      }
    }

  }

  @OnClick(R.id.tv_back)
  fun onClick(view: View) {
    when (view.id) {
      R.id.tv_back -> {
        killMyself()
      }
      else -> {

      }
    }
  }

  /**
   * 显示加载
   */
  override fun showLoading() {
    // The dialog is built once and reused for later searches.
    if (loadingDialog == null) {
      loadingDialog = QMUITipDialog.Builder(this)
          .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
          .setTipWord(getString(R.string.searching))
          .create()
    }
    // 列表已有数据时刷新才弹出加载框, 空列表由加载中的空视图提示
    if (pageIndex == 1 && (listAdapter?.data != null && listAdapter!!.data.isNotEmpty())) {
      loadingDialog?.show()
    }
  }

  override fun hideLoading() {
    // Dismisses only a dialog that is actually showing, since showLoading does not always show it.
    if (loadingDialog != null && loadingDialog!!.isShowing) {
      loadingDialog!!.dismiss()
    }
  }

  /**
   * 显示信息
   */
  override fun showMessage(message: String) {
    Preconditions.checkNotNull(message)
    ToastUtils.showShort(message)
  }

  /**
   * 跳转 Activity
   */
  override fun launchActivity(intent: Intent) {
    Preconditions.checkNotNull(intent)
    ArmsUtils.startActivity(intent)
  }

  /**
   * 杀死自己
   */
  override fun killMyself() {
    finish()
  }
}
