/*
 * Shows the user's own posts as five swipeable pages, with a tab strip above them and a top bar
 * whose back button returns. The framework base class inflates the layout id returned from
 * initView and binds the @BindView fields. It then calls initData, which builds the fragments, the
 * adapter and the tabs in that order. setupActivityComponent injects the presenter through a
 * Dagger component, and the remaining methods are the contract's hooks for messages and
 * navigation.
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
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerMyReleaseDaggerComponent
import com.lorvoto.txhui.di.module.MyReleasePresenter2
import com.lorvoto.txhui.mvp.contract.MyReleaseContract
import com.lorvoto.txhui.mvp.presenter.MyReleasePresenter
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.MYPostFragment

class MyReleaseActivity : BaseActivity<MyReleasePresenter>(), MyReleaseContract.MyReleaseView {

    /**
     * start opens this screen from any Context, and titles is shared by every instance as the tab
     * labels.
     */
    companion object {
        fun start(cxt: Context) {
            cxt.startActivity(Intent(cxt, MyReleaseActivity::class.java))
        }

        val titles = arrayListOf(
                "通告",
                "大赛",
                "活动",
                "产品",
                "问答"
        )
    }

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: QMUITabSegment

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    private lateinit var pagerAdapter: TitledFragmentPagerAdapter

    private val posts = mutableListOf<MYPostFragment>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the component from the app-wide component and a module made with this activity as
        // the contract view, then injects the presenter field.
        DaggerMyReleaseDaggerComponent
                .builder()
                .initialize(appComponent)
                .module(MyReleasePresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_release
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The top bar's parent must be a LinearLayout in the layout, or this cast throws before
        // any other setup runs.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            onBackPressed()
        }
        mTopBar.setTitle(R.string.my_release)

        // One fragment per tab, created in the same order as titles; the adapter receives both
        // lists side by side, so a new tab needs an entry in each.
        posts.add(MYPostFragment.create(MYPostFragment.circularType))
        posts.add(MYPostFragment.create(MYPostFragment.moneyType))
        posts.add(MYPostFragment.create(MYPostFragment.activityType))
        posts.add(MYPostFragment.create(MYPostFragment.classifyType))
        posts.add(MYPostFragment.create(MYPostFragment.fifthType))

        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager, posts, titles)
        mViewPager.adapter = pagerAdapter

        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)
        // Runs only after the pager has its adapter, so the segment attaches to a populated pager.
        mTabSegment.setupWithViewPager(mViewPager, true)

        mTabSegment.setMode(1)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        com.jess.arms.utils.Preconditions.checkNotNull(message)
        com.jess.arms.utils.ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }
}
