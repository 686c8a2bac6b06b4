/*
 * Searches child profiles by keyword plus filter choices and lists them in a paged three-column
 * grid. Submitting a keyword, tapping a hot or history keyword, and changing a filter all go
 * through refresh, which resets to page 1 and asks the injected presenter to search. Scrolling to
 * the end asks for the next page with the last submitted key. The presenter answers through
 * showSearchChils or showSearchChildFail, which read the shared mPage counter to tell the first
 * page from later ones and set the adapter's empty view and load-more state. A second presenter,
 * created in initData, fills in the hot keywords and the recommended filter tags.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.di.module.SearchChildModule
import com.lorvoto.txhui.mvp.contract.ChildSearchContract
import com.lorvoto.txhui.mvp.model.entity.ChildFiltInfo
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.SearchChildPresenter
import com.lorvoto.txhui.mvp.ui.adapter.ChildListAdapter
import com.lorvoto.txhui.mvp.ui.layout.ChildChooseLayout
import com.lorvoto.txhui.mvp.ui.layout.ControlView
import com.lorvoto.txhui.mvp.ui.layout.ShrinkLinearLayout
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.GridSpacingItemDecoration
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils

class SearchChildActivity : BaseActivity<SearchChildPresenter>(),ChildSearchContract.View {
    var mAdapter: ChildListAdapter? = null

    @BindView(R.id.tv_back)
    lateinit var mTVBack: TextView


    @BindView(R.id.layout_search)
    lateinit var mLayoutSearch: SearchLayout
    @BindView(R.id.rcv_child)
    lateinit var mRcvChild: RecyclerView
    @BindView(R.id.layout_shrink)
    lateinit var mLayoutShrink: ShrinkLinearLayout
    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper
    @BindView(R.id.et_search)
    lateinit var mETSearch: EditText
    @BindView(R.id.layout_child_choose)
    lateinit var mLayoutChoose: ChildChooseLayout
    @BindView(R.id.toolBar)
    lateinit var mTopBar:Toolbar

    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View
    var mCommonPresenter: CommonPresenter? = null


    private var mLoadingDialog: QMUITipDialog? = null
    /**
     * Page of the request in flight or last loaded: 0 before any search, set to 1 by refresh,
     * raised by load-more and lowered again on failure, so 0 after a failure means the first page
     * failed.
     */
    private var mPage = 0
    /**
     * Keyword of the last refresh; load-more reuses it, so text typed into the box without
     * submitting does not change later pages.
     */
    private var currentKey = ""
    private var mPageSize = 18 //默认18



    /**
     * Builds the generated Dagger component, passing this activity to SearchChildModule, and
     * injects the fields it declares.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        com.lorvoto.txhui.di.component.DaggerSearchChildComponent
                .builder()
                .appComponent(appComponent)
                .searchChildModule(SearchChildModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_child
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this,mTopBar)

        mRcvChild.layoutManager = GridLayoutManager(this,3)
        // The span count of 3 matches the GridLayoutManager above, with 10dp gaps and no outer
        // edge spacing.
        mRcvChild.addItemDecoration(GridSpacingItemDecoration(3,DensityUtils.dp2px(10f),false))
        mAdapter = ChildListAdapter(this,R.layout.item_list_child,false)
        mRcvChild.adapter = mAdapter
        // Each load-more asks for the next page (2, 3, ...), reading the filter afresh from
        // mLayoutChoose while keeping currentKey as the keyword.
        mAdapter?.setOnLoadMoreListener({
            mPage++
            mPresenter?.searchChild(currentKey,mPage,null,mLayoutChoose.getChildFilter())
        }, mRcvChild)
        mRcvChild.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Opens the details screen for the child at the tapped position in the adapter's
                // data.
                ChildrenInfoActivity.start(this@SearchChildActivity,mAdapter?.data?.get(position)!!)
            }
        })

        // Both views are inflated against the list's parent so they get its layout params, but
        // they are not attached; the adapter shows them as empty views. Tapping either one re-runs
        // the search with the current box text.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvChild.parent as ViewGroup,false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvChild.parent as ViewGroup,false)
        mNoDataView.setOnClickListener {
            refresh(mETSearch.text.toString().trim())
        }
        mErrorView.setOnClickListener {
            refresh(mETSearch.text.toString().trim())
        }
        mLayoutShrink.hideAll()
        mLayoutShrink.setControlView(findViewById<ControlView>(R.id.layout_control_view))
        // Only the search IME action triggers a search; blank or whitespace-only text shows a
        // toast instead. Returning false leaves the IME to do its default handling.
        mETSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                val searchText = mETSearch.text

                if (TextUtils.isEmpty(searchText.trim())){
                    showMessage("搜索关键字不能为空!")
                }else {
                    refresh(mETSearch.text.toString().trim())
                    InputMethodUtils.hideKeyboard(this@SearchChildActivity)
                }


            }
            false
        }
        // A tapped keyword is searched directly and then copied into the box, so later retries and
        // filter changes use it.
        mLayoutSearch.setOnItemClickListener(object : SearchLayout.OnKeywordClickListener {
            override fun onKeywordClick(text: String) {
                refresh(text)
                mETSearch.setText(text)

            }
        })
        // Touching the box flips back to child 0 of the flipper (search shows child 1); returning
        // false lets the EditText still receive the touch.
        mETSearch.setOnTouchListener { v, event ->
            mViewFlipper.displayedChild = 0
            false
        }
        // The filter values passed in are ignored; refresh reads the whole filter again through
        // getChildFilter.
        mLayoutChoose.setFilterListener(object : ChildChooseLayout.FilterListener { override fun onFilterChanged(
            sex: Int?, keyword: String?, minAge: Int?, maxAge: Int?, minHeight: Int?, maxHeight: Int?, nationId: Int?, tagClassId: Int?, abilities: List<Int>?) {
            refresh(mETSearch.text.toString().trim())

        }})
        mLayoutSearch.setSearchName(AppConstants.searchChild)
        mLayoutChoose.showAddrPicker(this)

        mCommonPresenter=CommonPresenter(this)
        // The results come back through showHotList and showRecommendTag; 8 is the count passed
        // for recommended tags.
        mCommonPresenter?.getHotSearch(AppConstants.hotSearchChildType,AppConstants.getHotSearchCount())
        mCommonPresenter?.getRecommendTags(8)
    }

    override fun showHotList(data: List<SearchHot>) {
        mLayoutSearch.setHotList(data)
    }

    /**
     * Uses mPage as the caller left it, so it should follow refresh; every call also adds the
     * keyword to the search history.
     */
    fun search(text: String,childFilterInfo: ChildFiltInfo) {
        mViewFlipper.displayedChild = 1
         mPresenter?.searchChild(text, mPage, null, childFilterInfo)
        mLayoutSearch.addSearchHistory(text)
    }
    /**
     * Resets paging before searching: the loading layout becomes the empty view, and load-more
     * stays off until the first page arrives.
     */
    fun refresh(text: String) {
        mAdapter?.setEmptyView(R.layout.layout_loading, mRcvChild.parent as ViewGroup)
        mAdapter?.setEnableLoadMore(false)
        mPage = 1
        currentKey = text
        search(text,mLayoutChoose.getChildFilter())
    }
    override fun showSearchChildFail(errCode: Int) {
        // Undoes the page increment. For example, a failed refresh goes from 1 to 0 and shows the
        // tappable error view, while a failed page 3 goes back to 2, so the next load-more asks
        // for page 3 again.
        mPage--
        if (mPage == 0) {
            mAdapter?.setEmptyView(mErrorView)
            mAdapter?.setEnableLoadMore(false)  //失败后禁用上拉加载
            showMessage("搜索童星失败,请重试!")
        } else {
            mAdapter?.loadMoreFail()
        }
    }

    override fun showSearchChils(bean: ListChildren) {
        // The first page replaces the list; the no-data view is set now so that an empty result
        // shows it instead of the loading layout.
        if (mPage == 1) { //当前为第一页
            mAdapter?.setEmptyView(mNoDataView) //设置无数据默认视图
            mAdapter?.setNewData(bean.list)
            // Here total is compared with page_size. A total of 12 with a page_size of 18 ends
            // paging at once, with true hiding the end footer; a total of 40 turns load-more on.
            if (bean.total<bean.page_size){
                mAdapter?.loadMoreEnd(true)
            }else{
                mAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (bean.list.size > 0) {
                mAdapter?.addData(bean.list)
            }
            // Later pages stop when one comes back short, such as 5 items out of 18, and then show
            // the end footer (false); a full page keeps loading enabled.
            if (bean.list.size < bean.page_size) {
                mAdapter?.loadMoreEnd(false)
            } else {
                mAdapter?.loadMoreComplete()
            }
        }
    }

    /**
     * A null response passes null tags and abilities on to mLayoutChoose.
     */
    override fun showRecommendTag(recommendChildTags: ChildRecommends?) {
        mLayoutChoose.setTags(recommendChildTags?.tags)
        mLayoutChoose.setAbilities(recommendChildTags?.abilities)
    }

    @OnClick(R.id.tv_back)
    fun onClick(v:View){
        // Only tv_back is bound here, and it finishes the activity.
        when(v.id){
            R.id.tv_back ->{
                killMyself()
            }
        }
    }
    /**
     * This method shows the searching dialog when the first page is
     * loaded again while results are already listed.
     */
    override fun showLoading() {
        // The dialog is built once and reused on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.searching))
                    .create()
        }
        // On an empty list, the loading layout that refresh set as the empty view stands in for
        // the dialog; load-more pages never show it.
        if (mPage == 1) {
            if (mAdapter?.data?.isNotEmpty() == true) {
                mLoadingDialog?.show()
            }
        }

    }


    /**
     * This method is used to turn off the currently shown dialog
     */
    override fun hideLoading() {
        // Does nothing when no dialog exists yet or it is not showing.
        if (mLoadingDialog!=null ) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog?.dismiss()
            }
        }
    }

    /**
     * This method shows a toast to the user.
     *
     * @param message The message of the toast.
     */
    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * This method can launch an [Activity] through an [Intent].
     *
     * @param intent The [Intent] used to start an [Activity].
     */
    override fun launchActivity(intent: Intent) {
        // Checks that the intent is non-null, then starts it through ArmsUtils.
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    /**
     * This method kills this activity.
     */
    override fun killMyself() {
        finish()
    }
}
