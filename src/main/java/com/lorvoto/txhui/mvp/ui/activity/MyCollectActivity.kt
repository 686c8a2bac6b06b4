/*
 * Shows the user's saved items as five swipeable pages under a tab strip. The companion's titles
 * list and the fragment list built in initData are both passed to TitledFragmentPagerAdapter,
 * which pairs them by index, so page i shows titles[i]. initData sets up the top bar, fills the
 * pager, and only then links the tab segment to it.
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
import com.lorvoto.txhui.mvp.ui.fragment.MyCollectFragment
import com.lorvoto.txhui.utils.AppConstants

class MyCollectActivity : BaseActivity<EmptyP>() {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: QMUITabSegment

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    private var adapter: TitledFragmentPagerAdapter? = null

    /**
     * Holds the pages in pager order. Each entry is a MyCollectFragment created with one type
     * constant from AppConstants.
     */
    private var fragments = mutableListOf<MyCollectFragment>()

    companion object {
        // Must line up index by index with fragments. For example, index 1 holds "大赛" and pairs
        // with the TYPE_MATCH page, which is added second in initData.
        val titles = arrayListOf(
                "通告",
                "大赛",
                "活动",
                "产品",
                "童星")
        // Opens the screen with no extras, so it always starts on the first tab.
        fun start(cxt: Context) {
            cxt.startActivity(Intent(cxt, MyCollectActivity::class.java))
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_collect
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cast needs the top bar's parent in the layout to be a LinearLayout; otherwise it
        // throws.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            onBackPressed()
        }
        mTopBar.setTitle("我的收藏")
        fragments.add(MyCollectFragment.newInstance(AppConstants.typeCircular))
        fragments.add(MyCollectFragment.newInstance(AppConstants.TYPE_MATCH))
        fragments.add(MyCollectFragment.newInstance(AppConstants.typeActivity))
        fragments.add(MyCollectFragment.newInstance(AppConstants.TYPE_GOODS))
        fragments.add(MyCollectFragment.newInstance(AppConstants.typeChild))
        adapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        mViewPager.adapter = adapter
        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)
        mTabSegment.setupWithViewPager(mViewPager, true)
        mTabSegment.setMode(1)
    }
}
