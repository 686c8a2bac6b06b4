/*
 * Runs a keyword search over discovery posts: a keyword typed in the field or tapped in
 * SearchLayout goes to loadDiscovery, which fetches one page through CommonApi on an IO thread and
 * hands the result to DiscoveryAdapter on the main thread. pageIndex and currentKey are shared
 * paging state: a new search resets to page 1 and stores the keyword, load-more moves to the next
 * page, and onLoadFailed steps the counter back. The ViewFlipper switches between the search panel
 * (child 0) and the results (child 1). Hot searches and praise changes go through CommonPresenter,
 * and every request subscription is collected so onDestroy can clear it.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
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
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import cn.jzvd.JZVideoPlayer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.Discovery
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListDiscovery
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.DiscoveryAdapter
import com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.BGANinePhotoLayout
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchDiscoveryActivity : BaseActivity<EmptyP>(), DiscoveryAdapter.OnDiscoveryActionListener {

    @BindView(R.id.rcv_activity)
    lateinit var mRcvList: RecyclerView
    @BindView(R.id.tv_back)
    lateinit var mTVBack: TextView
    @BindView(R.id.et_search)
    lateinit var mETSearch: EditText
    @BindView(R.id.layout_search)
    lateinit var mLayoutSearch: SearchLayout
    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper
    @BindView(R.id.toolBar)
    lateinit var mTopBar: Toolbar

    /**
     * 0 means no page is loaded yet; onLoadFailed relies on this, since a failed first page brings
     * the counter from 1 back to 0.
     */
    private var pageIndex = 0
    /**
     * Set only when a new search starts, so text edited in the field afterwards does not change
     * the keyword of later pages.
     */
    private var currentKey = ""
    /**
     * Sent as the page size of each request; showDiscoveryList checks for the end of results
     * against the page_size the server returns.
     */
    private var pageSize = 18

    private var discoveryAdapter: DiscoveryAdapter? = null
    /**
     * Only the starting list given to the adapter; later results reach the adapter through
     * setNewData and addData.
     */
    private var discoveryList: List<Discovery> = ArrayList()
    private var commonPresenter: CommonPresenter? = null
    private var discoveryService: CommonApi? = null
    private var loadingDialog: QMUITipDialog? = null
    private val disposables = CompositeDisposable()

    /**
     * Both views are inflated against the list's parent without being attached, so the adapter can
     * install them as its empty view.
     */
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View

    companion object {
        fun start(cxt: Context) {
            val intent = Intent(cxt, SearchDiscoveryActivity::class.java)
            cxt.startActivity(intent)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Returns the layout resource for this screen instead of inflating a view here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search
    }

    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.setTitleBar(this, mTopBar)

        mETSearch.hint = "搜索你想要的内容吧"

        mRcvList.layoutManager = LinearLayoutManager(this)
        discoveryAdapter = DiscoveryAdapter(this, discoveryList)
        mRcvList.adapter = discoveryAdapter
        // Later pages reuse the keyword of the current search.
        discoveryAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadDiscovery(false, currentKey)
        }, mRcvList)

        discoveryAdapter?.setOnDiscoveryActionListener(this)

        mRcvList.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(5f)))

        // Tapping either view retries page 1 with the field's current text, not currentKey.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, (mRcvList.parent as ViewGroup), false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, (mRcvList.parent as ViewGroup), false)
        mNoDataView.setOnClickListener {
            loadDiscovery(true, mETSearch.text.toString().trim())
        }
        mErrorView.setOnClickListener {
            loadDiscovery(true, mETSearch.text.toString().trim())
        }

        discoveryService = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(
                CommonApi::class.java)
        commonPresenter = CommonPresenter(this)

        // Only the IME search action starts a search, and blank or whitespace-only input shows a
        // toast instead. Returning false leaves the action to the default handling too.
        mETSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = mETSearch.text
                if (TextUtils.isEmpty(text.trim())) {
                    showMessage("搜索关键字不能为空!")
                } else {
                    InputMethodUtils.hideKeyboard(this@SearchDiscoveryActivity)
                    loadDiscovery(true, mETSearch.text.toString().trim())
                }
            }
            false
        })
        mLayoutSearch.setOnItemClickListener(object : SearchLayout.OnKeywordClickListener {
            // The search starts before the field is filled in, so the request uses the tapped text
            // directly.
            override fun onKeywordClick(text: String) {
                loadDiscovery(true, text)
                mETSearch.setText(text)
            }
        })

        // Any touch on the field brings back the search panel; returning false lets the touch
        // still focus the field and open the keyboard.
        mETSearch.setOnTouchListener { v, event ->
            mViewFlipper.displayedChild = 0
            false
        }
        mLayoutSearch.setSearchName(AppConstants.getSearchDiscovery())
        commonPresenter?.getHotSearch(AppConstants.getHotSearchType(), AppConstants.getHotSearchCount())
    }

    override fun onNinePhotoClick(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
        // Opens the preview at the tapped position with every image URL of that post.
        PreviewActivity.launchUrls(this, position, models as ArrayList<String>)
    }

    override fun onPraise(id: Int, type: Int, isPraised: Boolean) {
        // isPraised is the new state, so true adds a praise and false removes it; the presenter
        // takes type before id.
        if (isPraised) {
            commonPresenter?.addPraise(type, id)
        } else {
            commonPresenter?.deletePraise(type, id)
        }
    }

    fun onShare(id: Int, type: Int, flag: Boolean) {
    }

    override fun showHotList(data: MutableList<SearchHot>) {
        mLayoutSearch.setHotList(data)
    }

    /**
     * A new search shows the results panel, puts a loading view in the empty slot and turns
     * load-more off so scrolling cannot request page 2 before page 1 arrives. It then resets to
     * page 1 and records the keyword in the search history. Load-more only advances the page.
     */
    private fun loadDiscovery(refresh: Boolean, keyword: String) {
        if (refresh) {
            mViewFlipper.displayedChild = 1
            discoveryAdapter?.setEmptyView(R.layout.layout_loading, (mRcvList.parent as ViewGroup))
            discoveryAdapter?.setEnableLoadMore(false)
            pageIndex = 1
            currentKey = keyword
            mLayoutSearch.addSearchHistory(keyword)
        } else {
            pageIndex++
        }
        // A response without success and a stream error both end in onLoadFailed, which undoes the
        // page change.
        discoveryService?.searchDiscovery(keyword, pageIndex, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ json ->
                    if (json.isSuccess) {
                        showDiscoveryList(json.data)
                    } else {
                        onLoadFailed()
                    }
                }) { onLoadFailed() }?.let { disposables.add(it) }
    }

    /**
     * Example: page 1 fails, so 1 becomes 0 and the error view shows with a toast. Loading page 3
     * fails, so 3 becomes 2, the list is kept, and the adapter shows its retry footer.
     */
    private fun onLoadFailed() {
        pageIndex--
        if (pageIndex == 0) {
            discoveryAdapter?.setEmptyView(mErrorView)
            discoveryAdapter?.setEnableLoadMore(false)
            showMessage("搜索活动失败,请重试!")
        } else {
            discoveryAdapter?.loadMoreFail()
        }
    }

    private fun showDiscoveryList(discovery: ListDiscovery) {
        // On the first page the empty slot switches from the loading view to the no-data view, so
        // an empty result shows it.
        if (pageIndex == 1) {
            discoveryAdapter?.setEmptyView(mNoDataView)
            discoveryAdapter?.setNewData(discovery.list)
            // Example: total 10 is under page_size 18, so everything fits in one page and the end
            // footer is hidden (true).
            if (discovery.total < discovery.page_size) {
                //数据全部加载完毕
                discoveryAdapter?.loadMoreEnd(true)
            } else {
                discoveryAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (discovery.list.size > 0) {
                discoveryAdapter?.addData(discovery.list)
            }
            // Example: 12 items on a later page is fewer than 18, so the end is reached and the
            // end footer shows; a full 18 keeps load-more active.
            if (discovery.list.size < discovery.page_size) {
                //数据全部加载完毕
                discoveryAdapter?.loadMoreEnd(false)
            } else {
                //成功获取更多数据
                discoveryAdapter?.loadMoreComplete()
            }
        }
    }

    @OnClick(R.id.tv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> killMyself()
            else -> {

            }
        }
    }


    /**
     * The dialog is built once and reused. It shows only when a new search runs over results
     * already on screen, because an empty list already shows the loading view.
     */
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord(getString(R.string.searching))
                    .create()
        }
        if (pageIndex == 1 && discoveryAdapter?.data?.isEmpty() == false) {
            loadingDialog?.show()
        }
    }

    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        // Fails fast on a null message before the toast is shown.
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Stops every playing video when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onDestroy() {
        // Clearing before super stops any pending callback from touching the adapter or views of a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When the video player uses the back press, such as to leave full screen, the activity
        // stays open.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed()
        }
    }
}
