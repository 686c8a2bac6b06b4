/*
 * Shows a VIP centre screen with two tabbed pages inside a ViewPager, each page a
 * VIPCenterFragment of a different type, under a top bar with back and customer-service buttons.
 * initData builds the fragment list once and passes that same list to the pager adapter, so an
 * index in fragments is also a pager position. onActivityResult and onBackPressed both use this to
 * reach the page currently shown. Back presses go to that page first, and the page decides whether
 * the activity may close.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.LinearLayout
import butterknife.BindView
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.sdk.CustomerServiceHelper
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment

class VIPActivity : BaseActivity<EmptyP>() {
    private var pagerAdapter: TitledFragmentPagerAdapter? = null
    private val fragments = mutableListOf<Fragment>()
    private val titles = listOf("黄金会员", "认证童星")

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.tabSegment)
    lateinit var mTabSegment: QMUITabSegment
    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_vipcenter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cast needs the top bar's parent in activity_vipcenter to be a LinearLayout; any
        // other parent throws ClassCastException when the screen opens.
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back)
            .setOnClickListener { onBackPressed() }
        mTopBar.addRightImageButton(R.mipmap.ic_service, R.id.service)
            .setOnClickListener { CustomerServiceHelper.openCustomerService(this) }
        mTopBar.setTitle(R.string.vip_center)

        // The order of these two adds sets the page order and must match titles: position 0 is the
        // typeVip page labelled 黄金会员, and position 1 is the typeCertified page labelled 认证童星.
        fragments.add(VIPCenterFragment.newInstance(VIPCenterFragment.typeVip))
        fragments.add(VIPCenterFragment.newInstance(VIPCenterFragment.typeCertified))
        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        mViewPager.adapter = pagerAdapter

        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)

        // Passing true makes the tab segment take its tab labels from the adapter's page titles;
        // MODE_FIXED then makes the two tabs share the bar's width.
        mTabSegment.setupWithViewPager(mViewPager, true)
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED)
    }

    override fun hideLoading() {}

    override fun onDestroy() {
        super.onDestroy()
        this.hideLoading()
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

    /**
     * The pay page is started from this activity (YouZanActivity.startForResult takes an Activity),
     * so its result comes here: it goes on to the visible page, which opened it and queries the order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments[mViewPager.currentItem].onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Every entry in fragments is a VIPCenterFragment, so the cast holds. The activity closes
        // only when the visible page returns true; otherwise the page has handled the press
        // itself.
        if ((fragments[mViewPager.currentItem] as VIPCenterFragment).onBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(cxt: Context) {
            val intent = Intent(cxt, VIPActivity::class.java)
            cxt.startActivity(intent)
        }
    }
}
