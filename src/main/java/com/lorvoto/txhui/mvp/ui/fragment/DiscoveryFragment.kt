/*
 * Builds the discovery screen: four child pages in a swipeable pager with a tab strip, an advert
 * banner at the top, and shortcut buttons that open search or organization screens. Dagger injects
 * the presenter first, then initView inflates the layout and initData sets up the status bar,
 * pages and tabs and requests adverts. The advert reply arrives through showAdvertList, which
 * fills the banner and decides whether it auto-scrolls. The lifecycle callbacks re-apply the
 * status bar styling and pause or restart banner autoplay as the fragment is shown, hidden,
 * resumed or paused.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.di.component.DaggerDiscoveryComponent
import com.lorvoto.txhui.di.module.DiscoveryPresenter2
import com.lorvoto.txhui.mvp.contract.DiscoveryContract
import com.lorvoto.txhui.mvp.model.entity.Advert
import com.lorvoto.txhui.mvp.model.entity.ListAdvert
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.DiscoveryPresenter
import com.lorvoto.txhui.mvp.ui.activity.OrganizationActivity
import com.lorvoto.txhui.mvp.ui.activity.SearchDiscoveryActivity
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.holder.AdvertHolder
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class DiscoveryFragment : BaseFragment<DiscoveryPresenter>(), DiscoveryContract.View {

    companion object {

    }

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager
    @BindView(R.id.tabLayout)
    lateinit var mTabLayout: MagicIndicator
    @BindView(R.id.banner)
    lateinit var mBanner: MZBannerView<Advert>
    @BindView(R.id.et_search)
    lateinit var mETSearch: EditText
    /**
     * Tab labels, in the same order as the child fragments added in initData; the tab strip takes
     * its count from this list.
     */
    val titles: List<String> = listOf("全部", "童星动态", "模卡", "视频")
    private val fragments: MutableList<Fragment> = ArrayList()
    private var pagerAdapter: TitledFragmentPagerAdapter? = null
    /**
     * Stays null until initData runs, so the lifecycle callbacks guard on it before
     * re-initialising.
     */
    private var immersionBar: ImmersionBar? = null
    /**
     * A second presenter, built in initData with this fragment as its view and used only to
     * request banner adverts.
     */
    private var commonPresenter: CommonPresenter? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Builds the component from the app-wide component and a module given this view, then
        // injects the presenter that BaseFragment holds.
        DaggerDiscoveryComponent
            .builder()
            .appComponent(appComponent)
            .discoveryModule(DiscoveryPresenter2(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        // The container is passed for layout parameters only; the fragment manager attaches the
        // view itself.
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    override fun initData(bundle: Bundle?) {
        // Dark status bar text suits the white top bar, and titleBar applies the styling to the
        // view with id topBarIndex.
        immersionBar = ImmersionBar.with(this)
        immersionBar
            ?.keyboardEnable(true)
            ?.statusBarDarkFont(true)
            ?.navigationBarWithKitkatEnable(false)
            ?.titleBar(R.id.topBarIndex)
            ?.init()

        fragments.add(DiscoveryChildFragment.newInstance(DiscoveryChildFragment.TYPE_ALL))
        fragments.add(DiscoveryChildFragment.newInstance(DiscoveryChildFragment.TYPE_STAR_NEWS))
        fragments.add(DiscoveryChildFragment.newInstance(DiscoveryChildFragment.TYPE_MODEL_CARD))
        fragments.add(DiscoveryChildFragment.newInstance(DiscoveryChildFragment.TYPE_VIDEO))
        pagerAdapter = TitledFragmentPagerAdapter(
            childFragmentManager,
            fragments,
            titles
        )
        // The adapter must be set before initTabIndicator, which binds the tab strip to this
        // pager.
        mViewPager.setAdapter(pagerAdapter)
        initTabIndicator()

        commonPresenter = CommonPresenter(this)
        // The reply is expected through showAdvertList, which fills the banner.
        commonPresenter?.getAdverts(
            AppConstants.discoveryAdvertPosition,
            AppConstants.discoveryAdvertCategory,
            1, 6
        )
    }

    /**
     * The click listener indexes data.list by the clicked page position, so the page order must
     * match the list. With 3 adverts the banner autoplays and loops; with 1 or 0 it stays paused
     * and cannot be swiped.
     */
    override fun showAdvertList(data: ListAdvert) {
        mBanner.setBannerPageClickListener { view, i ->
            AdvertHolder.routeClick(activity!!, data.list[i])
        }
        mBanner.setIndicatorVisible(true)
        mBanner.setPages(data.list, BannerHolderCreator.INSTANCE)
        if (data.list.size > 1) {
            mBanner.setAllowScroll(true)
            mBanner.start()
            mBanner.setIsCanLoop(true)
        } else {
            mBanner.pause()
            mBanner.setAllowScroll(false)
            mBanner.setIsCanLoop(false)
        }
    }
    private fun initTabIndicator() {
        mTabLayout.setBackgroundColor(Color.WHITE)
        with(CommonNavigator(activity!!)) {
            // Keeps the selected tab about 35% of the strip's width from the left when the strip
            // scrolls.
            setScrollPivotX(0.35f)
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.text = titles[index]
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.normalColor = Color.parseColor("#000000")
                    // Normal and selected colours are the same, so the selected tab is marked only
                    // by the yellow indicator behind it.
                    simplePagerTitleView.selectedColor = Color.parseColor("#000000")

                    simplePagerTitleView.setOnClickListener (object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Tapping a title switches the pager, and the binding made by
                            // ViewPagerHelper then moves the indicator.
                            mViewPager.currentItem = index
                        }
                    })
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = WrapPagerIndicator(context)
                    indicator.fillColor = Color.parseColor("#FFCF00")
                    return indicator
                }
            }
            // Adjust mode spreads the four titles evenly across the strip's width instead of
            // letting them scroll.
            isAdjustMode = true
            mTabLayout.navigator = this
            // Links page-scroll events to the indicator, so swiping the pager updates the selected
            // tab.
            ViewPagerHelper.bind(mTabLayout, mViewPager)
        }
    }

    @OnClick(
        R.id.tv_agent,
        R.id.tv_company,
        R.id.tv_education,
        R.id.tv_shoot,
        R.id.et_search
    )
    /**
     * The four organization shortcuts all open the same OrganizationActivity with no argument
     * telling them apart.
     */
    fun onClick(v: View) {
        when(v.id) {
            R.id.et_search -> SearchDiscoveryActivity.start(activity!!)
            R.id.tv_company,
            R.id.tv_education,
            R.id.tv_shoot,
            R.id.tv_agent -> OrganizationActivity.start(activity!!)
        }
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {

    }

    /**
     * Showing a fragment that was hidden with a fragment transaction does not call onResume, so
     * the status bar styling is re-applied here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden && immersionBar != null) {
            immersionBar?.init()
        }
    }

    override fun onResume() {
        super.onResume()
        if(immersionBar != null) {
            immersionBar?.init()
        }
        // Uses the same rule as showAdvertList: autoplay runs only when the banner has more than
        // one page.
        if(mBanner.dataCount > 1) mBanner.start() else mBanner.pause()
    }

    override fun onPause() {
        super.onPause()
        // Stops autoplay while the fragment is not in the foreground; onResume restarts it.
        mBanner.pause()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the immersion bar state created in initData.
        immersionBar?.destroy()
    }

    /**
     * Supplies the banner with a new AdvertHolder for each page. The shared INSTANCE is typed with
     * MZViewHolder<Any>, and the cast in createViewHolder matches that type.
     */
    internal class BannerHolderCreator<VH : MZViewHolder<Any>> : MZHolderCreator<MZViewHolder<Any>> {
        override fun createViewHolder(): MZViewHolder<Any> {
            return newViewHolder() as MZViewHolder<Any>
        }

        fun newViewHolder(): AdvertHolder {
            return AdvertHolder()
        }
        companion object {
            val INSTANCE = BannerHolderCreator<MZViewHolder<Any>>()
        }
    }
}
