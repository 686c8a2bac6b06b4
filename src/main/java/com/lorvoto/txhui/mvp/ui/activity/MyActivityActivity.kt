/*
 * Shows the user's activities in four tabs, each a MyActivityFragment created with a different
 * filter code, paged through a ViewPager. The fragments list and tabTitles are paired by position
 * in TitledFragmentPagerAdapter, so both must keep the same order. The tab segment is bound to
 * that pager. When a child screen returns RESULT_OK for requestUpdate, every tab is told to
 * refresh.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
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
import com.lorvoto.txhui.mvp.ui.fragment.MyActivityFragment
import com.lorvoto.txhui.utils.AppConstants

class MyActivityActivity : BaseActivity<EmptyP>() {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment : QMUITabSegment

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    /**
     * Nothing is injected for this screen.
     */
    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)

        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { onBackPressed() }
        mTopBar.setTitle("我的活动")

        // Order here must match tabTitles: all, pending, completed, refund orders.
        fragments.add(MyActivityFragment.newInstance(MyActivityFragment.allCode))
        fragments.add(MyActivityFragment.newInstance(MyActivityFragment.payCode))
        fragments.add(MyActivityFragment.newInstance(MyActivityFragment.viewCode))
        fragments.add(MyActivityFragment.newInstance(MyActivityFragment.detailCode))

        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, tabTitles)

        mViewPager.adapter = pagerAdapter

        // Binds the tabs to the pager with true passed to setupWithViewPager, after the pager's
        // adapter is set.
        mTabSegment.apply {
            setHasIndicator(true)
            setIndicatorPosition(false)
            setIndicatorWidthAdjustContent(true)
            setupWithViewPager(mViewPager, true)

            setMode(1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only update results with RESULT_OK trigger a refresh. All four fragments receive
        // "update", whichever tab started the child screen.
        if(resultCode == RESULT_OK && requestCode == AppConstants.requestUpdate){
            for (fragment in fragments) {
                fragment.onRefreshEvent("update")
            }
        }
    }

    private var pagerAdapter: TitledFragmentPagerAdapter? = null

    /**
     * Holds the tab fragments created once in initData, and is reused in onActivityResult to reach
     * each of them.
     */
    private val fragments: MutableList<MyActivityFragment> = mutableListOf()


    companion object {
        val tabTitles: ArrayList<String> = arrayListOf("全部", "待参与", "已完成", "退款订单")

        fun start(cxt: Context) {
            val intent = Intent(cxt, MyActivityActivity::class.java)
            cxt.startActivity(intent)
        }
    }
}
