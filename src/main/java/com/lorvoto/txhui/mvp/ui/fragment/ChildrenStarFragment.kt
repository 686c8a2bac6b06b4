/*
 * Runs a child-star browsing screen made of a filter panel, an auto-playing advert banner and a
 * ViewPager with five ChildListFragment pages. initData sets up the top bar and the filter
 * listener, then asks a CommonPresenter for recommend tags and adverts, which come back through
 * showRecommendTag and showAdvertList. Each filter change from the panel goes to every page
 * through applyFilter. An EventBus post tagged for filter info is answered with a TypeChildFilter
 * event. Lifecycle and hidden-state callbacks start or pause the banner's auto-play and re-init
 * the immersion status bar.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import com.chaychan.library.ExpandableLinearLayout
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.di.component.DaggerChildrenStarComponent
import com.lorvoto.txhui.di.module.ChildrenStarPresenter2
import com.lorvoto.txhui.mvp.contract.ChildrenStarContract
import com.lorvoto.txhui.mvp.model.entity.ChildFiltInfo
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.ListAdvert
import com.lorvoto.txhui.mvp.presenter.ChildrenStarPresenter
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.SearchChildActivity
import com.lorvoto.txhui.mvp.ui.adapter.RecommendChildAdapter
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.layout.ChildChooseLayout
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.AutoPlayRecyclerView
import com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager.ScaleLayoutManager
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.ToastUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class ChildrenStarFragment : BaseFragment<ChildrenStarPresenter>(),ChildrenStarContract.View{

    @BindView(R.id.viewPager)
    lateinit var mViewPager : ViewPager
    @BindView(R.id.tabLayout)
    lateinit var mTaLayout : TabLayout
    @BindView(R.id.layout_child_choose)
    lateinit var mLayoutChoose:ChildChooseLayout
    @BindView(R.id.topBar)
    lateinit var mTopBar : QMUITopBar
    @BindView(R.id.layout_expand)
    lateinit var mLayoutExpand : ExpandableLinearLayout
    @BindView(R.id.banner_child)
    lateinit var mBanner : AutoPlayRecyclerView

    private var pagerAdapter : TitledFragmentPagerAdapter?= null

    /**
     * The five titles line up, in order, with the five pages that setupViewPager adds.
     */
    private val titles = listOf("全部","小演员推荐","童模推荐","知名童星","特型小演员")

    /**
     * Filled only by setupViewPager, which appends five pages on each call; applyFilter walks this
     * list.
     */
    private  val fragments = ArrayList<ChildListFragment>()

    /**
     * Stays null until initData runs, so onHiddenChanged checks it before re-initialising.
     */
    private var immersionBar:ImmersionBar? = null

    /**
     * Built in initData with this fragment as its view, so its results arrive in showRecommendTag
     * and showAdvertList.
     */
    private var commonPresenter:CommonPresenter?=null

    override fun killMyself() {

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // ChildrenStarPresenter2 wraps this fragment so the component can inject the fragment's
        // presenter.
        DaggerChildrenStarComponent
                .builder()
                .appComponent(appComponent)
                .childrenStarModule(ChildrenStarPresenter2(this))
                .build()
                .inject(this);
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val view =  inflater.inflate(R.layout.fragment_children_star,container,false)
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The status bar gets dark icons, and the view R.id.layouttopbar is treated as the title
        // bar so it sits below the status bar.
        immersionBar= ImmersionBar.with(this)
        immersionBar?.keyboardEnable(true)
                ?.statusBarDarkFont(true)
                ?.navigationBarWithKitkatEnable(false)
                ?.titleBar(R.id.layouttopbar)
                ?.init()
        mTopBar.setTitle(R.string.child_star)
        mTopBar.addRightImageButton(R.mipmap.ic_btn_search,R.id.btn_search).setOnClickListener {
            launchActivity(Intent(this.activity!!,SearchChildActivity::class.java))
        }
        mLayoutChoose.setFilterListener(object : ChildChooseLayout.FilterListener {
            // The nine nullable values go into one ChildFiltInfo that reaches every page
            // unchanged.
            override fun onFilterChanged(nation: Int?, addr: String?, minAge: Int?, maxAge: Int?, minHeight: Int?, maxHeight: Int?, gender: Int?, sort: Int?, abilities: List<Int>?) {
                applyFilter(ChildFiltInfo(nation,addr,minAge,maxAge,minHeight,maxHeight,gender,sort,abilities))
            }
        })
        commonPresenter = CommonPresenter(this)
        // Loaded asynchronously; the tags and abilities fill the filter panel in showRecommendTag.
        commonPresenter?.getRecommendTags(8)
        commonPresenter?.getAdverts(AppConstants.advertPositionChildStar,null,1,5)

        // The pages exist before any filter event can reach applyFilter.
        setupViewPager()
        mLayoutChoose.showAddrPicker(this.activity!!)
    }

    /**
     * With an empty list the banner's parent keeps the visibility set in the layout, and no
     * adapter is attached. With three adverts the parent is shown and the adapter holds three
     * items.
     */
    override fun showAdvertList(data: ListAdvert) {
        if (data.list.size!=0){
            (mBanner.parent as LinearLayout).visibility = View.VISIBLE
            val adapter = RecommendChildAdapter(this.activity!!,data.list)
            mBanner.adapter = adapter
            // The position indexes data.list directly. A click on an advert without child_star or
            // its id is ignored.
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                data.list[i].data.child_star?.id?.let { ChildrenInfoActivity.start(this.activity!!,it) }
            }
            // Items are spaced 10dp apart after conversion to pixels and scaled by 1.1;
            // setInfinite makes the banner loop past its last item.
            val layoutManager = ScaleLayoutManager(ScaleLayoutManager.Builder(this.activity,
                    DensityUtils.dp2px(10f))
                    .setScale(1.1f))
            layoutManager.setInfinite(true)
            mBanner.layoutManager = layoutManager
        }
    }

    override fun showChild(list: List<ChildStar>) {
    }

    /**
     * Only the first page, the one for all types, is created with true.
     */
    fun setupViewPager(){
        fragments.add(ChildListFragment.newInstance(true,AppConstants.childTypeAll))
        fragments.add(ChildListFragment.newInstance(false,AppConstants.childTypeActor))
        fragments.add(ChildListFragment.newInstance(false,AppConstants.childTypeModel))
        fragments.add(ChildListFragment.newInstance(false,AppConstants.childTypeStar))
        fragments.add(ChildListFragment.newInstance(false,AppConstants.childTypeSpecial))
        pagerAdapter = TitledFragmentPagerAdapter(childFragmentManager,fragments,titles)
        mViewPager.adapter = pagerAdapter
        // The tab labels come from the pager adapter, which was given the titles list.
        mTaLayout.setupWithViewPager(mViewPager)

    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Auto-play restarts only when the fragment is shown again after initData. Any other case
     * pauses it, including being shown while immersionBar is still null.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden&&immersionBar!=null){
            immersionBar?.init()
            mBanner.autoPlaySnapHelper.start()
        }else{
            mBanner.autoPlaySnapHelper.pause()
        }
    }

    /**
     * The banner is restarted even if no adverts have loaded and it has no adapter.
     */
    override fun onResume() {
        super.onResume()
        immersionBar?.init()
        mBanner.autoPlaySnapHelper.start()
    }


    override fun onPause() {
        super.onPause()
        mBanner.autoPlaySnapHelper.pause()
    }

    /**
     * Frees the immersion bar that initData created.
     */
    override fun onDestroy() {
        super.onDestroy()
        immersionBar?.destroy()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }


    /**
     * A null recommends passes null tags and null abilities on to the panel.
     */
    override fun showRecommendTag(recommends: ChildRecommends?) {
        mLayoutChoose.setTags(recommends?.tags)
        mLayoutChoose.setAbilities(recommends?.abilities)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }


    /**
     * Every page receives the same ChildFiltInfo instance.
     */
    fun applyFilter(childFilterInfo: ChildFiltInfo){
        fragments.forEach {
            it.applyFilter(childFilterInfo)
        }
    }

    /**
     * Runs in ASYNC mode, off the posting thread. The reply carries back the incoming type, so
     * whoever receives it can match the answer to its request.
     */
    @Subscriber(mode = ThreadMode.ASYNC,tag = "event_tag_get_filter_info")
    fun getFilterInfo(type:Int){
        EventBus.getDefault()
                // pay attention to :) the content of this message ,
                // must be the same type as the parameter in @Subscriber method
                .post(TypeChildFilter(type,mLayoutChoose.getChildFilter()))
    }

    /**
     * Pairs the requested type with the filter that the panel currently holds.
     */
    data class TypeChildFilter(val type:Int,val childFilter: ChildFiltInfo)

    companion object {
    }
}
