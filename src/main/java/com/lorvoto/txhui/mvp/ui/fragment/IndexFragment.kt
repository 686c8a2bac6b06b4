/*
 * Home screen that sets up several lists and an ad banner, then fills them from a HomeBean the
 * presenter delivers. initData sets each list's layout and spacing, links pull-to-refresh to
 * loadHomeData and starts the first load. The presenter then calls back through the Home.View2
 * contract: showLoading and hideLoading drive the refresh spinner, and showHome binds the data.
 * showHome hides each section's wrapping RelativeLayout when its list is empty, builds adapters
 * whose clicks open detail screens, and decides whether the banner auto-scrolls. The lifecycle
 * callbacks re-apply status-bar styling and start or pause the banner.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.di.component.DaggerIndexComponent
import com.lorvoto.txhui.di.module.IndexPresenter2
import com.lorvoto.txhui.mvp.contract.Home
import com.lorvoto.txhui.mvp.model.entity.Advert
import com.lorvoto.txhui.mvp.model.entity.Contest
import com.lorvoto.txhui.mvp.model.entity.HomeBean
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.IndexPresenter
import com.lorvoto.txhui.mvp.ui.activity.ActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.ActivityIndexActivity
import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity
import com.lorvoto.txhui.mvp.ui.activity.SearchCircularActivity
import com.lorvoto.txhui.mvp.ui.activity.SearchIndexActivity
import com.lorvoto.txhui.mvp.ui.adapter.IndexCircularAdapter
import com.lorvoto.txhui.mvp.ui.adapter.IndexContestAdapter
import com.lorvoto.txhui.mvp.ui.adapter.SearchActivityListAdapter
import android.support.v7.widget.DividerItemDecoration
import com.lorvoto.txhui.mvp.ui.holder.AdvertHolder
import com.lorvoto.txhui.mvp.ui.widget.LayoutIndexMenu
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.GridSpacingItemDecoration
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils
import com.zhouwei.mzbanner.MZBannerView
import com.lorvoto.txhui.mvp.model.entity.Activity
import kotlin.collections.ArrayList

class IndexFragment : BaseFragment<IndexPresenter>(), Home.View2 {
    companion object

    private var commonPresenter: CommonPresenter? = null
    private var images: List<Int> = listOf(R.mipmap.test_back, R.mipmap.test_back, R.mipmap.test_back)

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // The component is built with IndexPresenter2 wrapping this view, and inject fills
        // mPresenter. Every later call uses mPresenter?., so if injection leaves it null, loading
        // and refreshing silently do nothing.
        DaggerIndexComponent.builder().appComponent(appComponent).indexPresenter2(IndexPresenter2(this)).build().inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_index, container, false)
    }

    private var immersionBar: ImmersionBar? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Kept in a field so onResume and onHiddenChanged can re-run init and onDestroy can
        // release it.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.keyboardEnable(true)?.statusBarDarkFont(true)?.navigationBarWithKitkatEnable(false)?.titleBar(R.id.topBar)?.init()
        mRcvContest.layoutManager = GridLayoutManager(activity, 2)
        // Spacing is given in dp and converted to pixels, so it scales with screen density.
        mRcvContest.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dp2px(7f), false))

        mRcvCircular.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRcvCircular.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(5f)))

        mRcvActivity.layoutManager = LinearLayoutManager(activity)
        mRcvActivity.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        mRcvHot.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRcvHot.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(5f)))

        mRcvGood.layoutManager = GridLayoutManager(activity, 2)
        mRcvGood.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dp2px(5f), true))

        // Inner scrolling is turned off on every list, so drags go to the outer scrolling parent
        // instead of each list scrolling on its own.
        mRcvContest.isNestedScrollingEnabled = false
        mRcvCircular.isNestedScrollingEnabled = false
        mRcvActivity.isNestedScrollingEnabled = false
        mRcvHot.isNestedScrollingEnabled = false
        mRcvGood.isNestedScrollingEnabled = false
        mRefreshLayout.setColorSchemeResources(R.color.colorMain, R.color.colorPink)
        // Each pull reloads the whole home payload. The spinner is then cleared through
        // hideLoading.
        mRefreshLayout.setOnRefreshListener { mPresenter?.loadHomeData() }
        // Pull-to-refresh only while the app bar is fully expanded
        mAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset -> if (verticalOffset >= 0) mRefreshLayout.isEnabled = true else mRefreshLayout.isEnabled = false }
        commonPresenter = CommonPresenter(this)
        // First load. Without it the screen stays empty until the user pulls to refresh.
        mPresenter?.loadHomeData()
    }

    override fun showHome(data: HomeBean) {
        // Each section follows the same rule: an empty list hides the RelativeLayout around the
        // list and its header. The cast assumes that the list's parent in the layout is a
        // RelativeLayout.
        if (data.contests.isEmpty()) {
            (mRcvContest.parent as RelativeLayout).visibility = View.GONE
        } else {
            (mRcvContest.parent as RelativeLayout).visibility = View.VISIBLE
            // Contest entries arrive wrapped, and wrappers whose data.contest is null are dropped.
            // For example, three wrappers with a null middle one give two contests, so adapter
            // positions need not match data.contests indexes.
            val contests = ArrayList<Contest>()
            for (advert in data.contests) {
                if (advert.data.contest != null) {
                    contests.add(advert.data.contest!!)
                }
            }
            val adapter = IndexContestAdapter(activity!!, contests)
            mRcvContest.adapter = adapter
            // Every contest click opens the classify screen, whatever the position.
            adapter.setOnItemClickListener { adapter, view, position -> ClassifyActivity.start(activity!!) }
        }
        if (data.circulars.isEmpty()) {
            (mRcvCircular.parent as RelativeLayout).visibility = View.GONE
        } else {
            (mRcvCircular.parent as RelativeLayout).visibility = View.VISIBLE
            // The adapter receives the raw wrapper list, so position indexes data.circulars
            // directly. A click on an item whose circular is null does nothing.
            val adapter = IndexCircularAdapter(activity!!, data.circulars)
            mRcvCircular.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                if (data.circulars[position].data.circular != null) {
                    CircularDetailActivity.start(activity!!, data.circulars[position].data.circular!!)
                }
            }
        }
        if (data.activities.isEmpty()) {
            (mRcvActivity.parent as RelativeLayout).visibility = View.GONE
        } else {
            (mRcvActivity.parent as RelativeLayout).visibility = View.VISIBLE
            // Filtered the same way as contests. The click handler reads the filtered list, so
            // positions line up with what the adapter shows.
            val activities = ArrayList<Activity>()
            for (advert in data.activities) {
                if (advert.data.activity != null) {
                    activities.add(advert.data.activity!!)
                }
            }
            val adapter = SearchActivityListAdapter(activity!!)
            adapter.setNewData(activities)
            mRcvActivity.adapter = adapter
            adapter.setOnItemClickListener { adapter, _, position ->
                ActivityDetailActivity.start(activity!!, activities[position])
            }
        }
        // The goods section only has its visibility toggled here; no adapter is attached in this
        // method.
        if (data.goods.isEmpty()) {
            (mRcvGood.parent as RelativeLayout).visibility = View.GONE
        } else {
            (mRcvGood.parent as RelativeLayout).visibility = View.VISIBLE
        }
        // The listener captures data.ads from this call, so each showHome re-binds clicks to the
        // newest ad list.
        mBanner.setBannerPageClickListener { view, position -> AdvertHolder.routeClick(activity!!, data.ads[position]) }
        mBanner.setIndicatorVisible(true)
        mBanner.setPages(data.ads) { AdvertHolder() }
        // With zero or one ad, paging is paused and swiping and looping are turned off. With two
        // or more, auto-scroll starts with looping. For example, one ad stays static, while three
        // ads cycle.
        if (data.ads.size > 1) {
            mBanner.setAllowScroll(true)
            mBanner.start()
            mBanner.setIsCanLoop(true)
        } else {
            mBanner.pause()
            mBanner.setAllowScroll(false)
            mBanner.setIsCanLoop(false)
        }
    }

    @BindView(R.id.rcv_contest)
    lateinit var mRcvContest: RecyclerView
    @BindView(R.id.banner)
    lateinit var mBanner: MZBannerView<Advert>

    @BindView(R.id.refreshLayout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.rcv_recruit)
    lateinit var mRcvCircular: RecyclerView

    @BindView(R.id.rcv_activity)
    lateinit var mRcvActivity: RecyclerView
    @BindView(R.id.appBarLayout)
    lateinit var mAppBarLayout: AppBarLayout
    @BindView(R.id.layout_index_menu)
    lateinit var mlayoutIndexMenu: LayoutIndexMenu

    @BindView(R.id.rcv_hot)
    lateinit var mRcvHot: RecyclerView
    @BindView(R.id.rcv_good_choose)
    lateinit var mRcvGood: RecyclerView
    @BindView(R.id.tv_addr)
    lateinit var mTVAddr: TextView

    @BindView(R.id.et_search)
    lateinit var mETSearch: EditText


    @BindView(R.id.tv_more_news)
    lateinit var mMoreNews: TextView
    /**
     * One handler for the search box and the "more" links, dispatched on the clicked view's id.
     */
    @OnClick(R.id.et_search, R.id.tv_more_news, R.id.tv_more_contest, R.id.tv_more_circular, R.id.tv_more_activity, R.id.tv_addr)
    fun onClick(v: View) {
        when (v.id) {
            R.id.et_search -> {
                SearchIndexActivity.start(activity!!)
            }
            R.id.tv_more_news -> {
                showMessage("开发中...")
            }
            R.id.tv_more_contest -> {
                showMessage("开发中...")
                // Shows the toast and then still opens the classify screen.
                ClassifyActivity.start(activity!!)
            }
            // Started by class through ArmsUtils rather than with this fragment's activity.
            R.id.tv_more_circular -> ArmsUtils.startActivity(SearchCircularActivity::class.java)
            R.id.tv_more_activity -> ArmsUtils.startActivity(ActivityIndexActivity::class.java)
        }
    }
    override fun onResume() {
        super.onResume()
        // Re-applies the bar styling in case another screen changed it while this one was in the
        // background.
        immersionBar?.init()

        // Follows the same rule as showHome: auto-scroll runs only with more than one page.
        if (mBanner.dataCount > 1)
            mBanner.start()
        else
            mBanner.pause()
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scroll while the fragment is not in the foreground.
        mBanner.pause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment switched with show or hide gets no onResume, so the bar styling is re-applied
        // here when it becomes visible again.
        if (!hidden && immersionBar != null) {
            immersionBar?.init()
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar set up in initData.
        immersionBar?.destroy()
    }

    override fun showLoading() {
        mRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        // If mRefreshLayout has not been bound yet, reading the lateinit property throws. The
        // exception is logged here instead of crashing the app.
        try {
            mRefreshLayout.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)

    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
    }
}
