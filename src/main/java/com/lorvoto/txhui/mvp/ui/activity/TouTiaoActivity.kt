/*
 * Shows a news screen with four swipeable tabs, each a separate NoticeFragment, under a top bar
 * whose back button finishes the activity. initData builds a TitledFragmentPagerAdapter from the
 * fragment and title lists and sets it on the ViewPager. It then links the tab segment to that
 * pager, so tabs and pages stay in step.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import butterknife.BindView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.NoticeFragment

class TouTiaoActivity: BaseActivity<EmptyP>(){

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager
    @BindView(R.id.tabSegment)
    lateinit var mTabSegment: QMUITabSegment

    /**
     * Fragments and titles pair by index, so both lists must keep the same length and order.
     */
    var mFragmentList: List<Fragment> = listOf(NoticeFragment(), NoticeFragment(), NoticeFragment(), NoticeFragment())
    var mTitleList: List<String> = listOf("精选", "新闻", "成单", "问答")
    var mAdapter: TitledFragmentPagerAdapter? = null


    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.toutiao

    override fun initData(savedInstanceState: Bundle?) {

        mTopBar.addLeftImageButton(R.mipmap.ic_back,R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        mTopBar.setTitle(R.string.toutiao)
        mAdapter = TitledFragmentPagerAdapter(supportFragmentManager, mFragmentList, mTitleList)
        mViewPager.adapter = mAdapter

        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)
        // Called after the adapter is set; the true argument makes the tab labels come from the
        // adapter's titles.
        mTabSegment.setupWithViewPager(mViewPager, true)
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED)

    }

}
