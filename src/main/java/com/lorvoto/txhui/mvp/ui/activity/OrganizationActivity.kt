/*
 * Lists organisations in four categories, with one OrganizationFragment per category in a
 * ViewPager and a MagicIndicator title strip above it. It has no presenter: EmptyP is the type
 * argument and setupActivityComponent injects nothing. initData sets up the top bar, creates the
 * fragments from AppConstants category values, attaches the adapter and then builds the indicator.
 * The indicator's tab count and labels come from titleList. Tapping a title moves the pager, and
 * the helper binding moves the indicator as the pager scrolls.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.OnClick
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.OrganizationFragment
import com.lorvoto.txhui.utils.AppConstants
import net.lucode.hackware.magicindicator.MagicIndicator

class OrganizationActivity : BaseActivity<EmptyP>() {

    companion object {
        /**
         * Marked internal, so only code in the same module can open this screen.
         */
        internal fun start(cxt: Context) {
            cxt.startActivity(Intent(cxt, OrganizationActivity::class.java))
        }
    }

    @BindView(R.id.fab)
    lateinit var mFab: FloatingActionButton

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tabLayout)
    lateinit var mTabLayout: MagicIndicator

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    private lateinit var pagerAdapter: TitledFragmentPagerAdapter

    /**
     * Both the pager adapter and the indicator read this list, and its size sets the number of
     * tabs, so it must keep the same length and order as fragments.
     */
    var titleList: List<String> = arrayListOf(
            "亲子摄影",
            "培训机构",
            "文化公司",
            "童星经纪"
    )

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun setupActivityComponent(appComponent: com.jess.arms.di.component.AppComponent) {
        // no presenter required
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_organzation
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The top bar's parent is handed to ImmersionBar to be adjusted for the status bar, and
        // the cast fails if that parent is not a ViewGroup.
        ImmersionBar.setTitleBar(this, mTopBar.parent as ViewGroup)
        mTopBar.setTitle("机构列表")
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            finish()
        }

        // The four categories follow the order of titleList, so tab i shows fragments[i].
        fragments.add(OrganizationFragment.create(AppConstants.PARENTING))
        fragments.add(OrganizationFragment.create(AppConstants.TRAINING))
        fragments.add(OrganizationFragment.create(AppConstants.AGENCY))
        fragments.add(OrganizationFragment.create(AppConstants.STAR))

        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, titleList)
        mViewPager.adapter = pagerAdapter

        setupIndicator()
    }

    @OnClick(R.id.fab)
    fun onClick(v: View) {
        when (v.id) {
            R.id.fab -> {
            }
        }
    }

    private fun setupIndicator() {
        mTabLayout.setBackgroundColor(Color.WHITE)

        // The adapter below creates one title view per entry of titleList, plus a single fill
        // indicator behind the selected title.
        val commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this@OrganizationActivity)
        commonNavigator.setScrollPivotX(0.35f)
        commonNavigator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context)
                titleView.setText(titleList[index])
                titleView.setTextSize(14f)
                titleView.setNormalColor(resources.getColor(R.color.colorText))
                // The normal and selected colours are the same, so only the indicator's fill marks
                // the current tab.
                titleView.setSelectedColor(resources.getColor(R.color.colorText))
                // index is the tab's position, so tapping the third title sets the pager to item
                // 2.
                titleView.setOnClickListener { mViewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator? {
                val indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator(context)
                indicator.setFillColor(resources.getColor(R.color.colorMain))
                return indicator
            }
        })

        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true)
        mTabLayout.navigator = commonNavigator
        // Without this binding the indicator would not follow swipes, and only title taps would
        // keep the two in step.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mTabLayout, mViewPager)
    }

}
