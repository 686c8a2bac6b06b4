/*
 * Shows the user's orders on four pages under a tab strip: all, awaiting payment, paid and
 * refunded. initData builds one MyOrderFragment per status, in the same order as the companion
 * titles, and binds both lists to the pager through TitledFragmentPagerAdapter. The fragments list
 * is kept so that onActivityResult can reach every page later.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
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
import com.lorvoto.txhui.mvp.ui.fragment.MyOrderFragment
import com.lorvoto.txhui.utils.AppConstants

class MyOrderActivity : BaseActivity<EmptyP>() {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: QMUITabSegment

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    private var adapter: TitledFragmentPagerAdapter? = null

    /**
     * Kept after initData because onActivityResult walks it. Its order must match titles.
     */
    private var fragments = mutableListOf<MyOrderFragment>()

    companion object {
        // Four labels for four pages. Index 3, "退款订单", pairs with the TYPE_REFUND fragment, which
        // is added last.
        val titles = arrayListOf(
                "全部",
                "待付款",
                "已付款",
                "退款订单")
        fun start(cxt: Context) {
            cxt.startActivity(Intent(cxt, MyOrderActivity::class.java))
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            onBackPressed()
        }
        mTopBar.setTitle("我的订单")
        // The order of adding sets each page's position. TYPE_ALL is page 0 and is shown when the
        // screen opens.
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_ALL))
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_PENDING))
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_PAID))
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_REFUND))
        adapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        mViewPager.adapter = adapter
        mTabSegment.setHasIndicator(true)
        mTabSegment.setIndicatorPosition(false)
        mTabSegment.setIndicatorWidthAdjustContent(true)
        mTabSegment.setupWithViewPager(mViewPager, true)
        mTabSegment.setMode(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calling super first keeps the platform's own result handling, such as routing results to
        // fragments.
        super.onActivityResult(requestCode, resultCode, data)

        // Refresh every order tab when the order screen reports a change
        if (resultCode == Activity.RESULT_OK) {
            // Any other request code, or a result other than RESULT_OK, leaves every tab as it is.
            if (requestCode == AppConstants.orderDetailRequestCode) {
                fragments.forEach {
                    // All four pages receive the same "update" argument, not just the one on
                    // screen.
                    it.update("update")
                }
            }
        }

    }
}
