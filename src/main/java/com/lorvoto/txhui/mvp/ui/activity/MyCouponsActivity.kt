/*
 * Lists the user's coupons on two pages, unused and expired, switched by a tab strip. initData
 * creates one MyCouponFragment for each state. It hands them, together with the companion titles,
 * to TitledFragmentPagerAdapter, which pairs them by index, and then attaches the tab segment to
 * the pager.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import butterknife.BindView
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.MyCouponFragment

class MyCouponsActivity : BaseActivity<EmptyP>() {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: QMUITabSegment

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    private var adapter: TitledFragmentPagerAdapter? = null

    private var fragments = mutableListOf<MyCouponFragment>()

    companion object {
        // Must line up index by index with fragments. Index 0, "未使用", goes with the validType
        // page, and index 1 goes with the invalidType page.
        val titles = arrayListOf(
                "未使用",
                "已失效")
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // This layout must contain the topBar, tab_segment and viewPager ids that the @BindView
        // fields expect.
        return R.layout.activity_my_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            onBackPressed()
        }
        mTopBar.setTitle("我的优惠券")
        fragments.add(MyCouponFragment.newInstance(MyCouponFragment.validType))
        fragments.add(MyCouponFragment.newInstance(MyCouponFragment.invalidType))

        adapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        mViewPager.adapter = adapter
        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)
        // This runs after the adapter is assigned, so the tabs can be built from the pager. The
        // true argument takes the tab labels from the adapter's page titles.
        mTabSegment.setupWithViewPager(mViewPager, true)
        mTabSegment.setMode(1)
    }
}
