/*
 * Shows a screen that reads a list of role ids and a sign type from its launch intent and builds
 * one SignCircularChildFragment per role inside a ViewPager, with a QMUITabSegment as the tab
 * strip. With zero or one role there is a single tab and no indicator; with several roles there is
 * one titled tab per role and an indicator. The fragment and title lists are shared with the pager
 * adapter, so they are filled first, then the adapter is notified, then the tab segment is bound.
 * The companion start method writes the two extras that initData reads.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.ui.adapter.TitledFragmentPagerAdapter
import com.lorvoto.txhui.mvp.ui.fragment.SignCircularChildFragment
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils

/**
 * @description :  全部签到的子页面
 */
class AllSignChildActivity : BaseActivity<EmptyP>() {

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: QMUITabSegment
    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    private var pagerAdapter: TitledFragmentPagerAdapter? = null

    /**
     * Replaced in initData by the intent extra; its order is the tab order.
     */
    private var roleIds: List<Int> = ArrayList()   //获取的角色id
    /**
     * Stays -1 when the intent has no sign type; it is passed unchanged to every fragment.
     */
    private var signType: Int = -1
    /**
     * The adapter holds this same list, so additions show in the pager after notifyDataSetChanged.
     */
    private val childFragments: MutableList<SignCircularChildFragment> = ArrayList()
    private val tabTitles: MutableList<String> = ArrayList()

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_all_sign_child
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, findViewById(R.id.layout_top) as View)

        roleIds = intent.getIntegerArrayListExtra(AppConstants.intentRoleIdList)
        signType = intent.getIntExtra(AppConstants.intentId, -1)

        //初始化ViewPager和adapter
        pagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager, childFragments,tabTitles)
        mViewPager.adapter = pagerAdapter
        // Zero roles is handled like one: a single fragment is still created, with role id -1.
        if (roleIds.size == 1 || roleIds.size == 0) {
            if (roleIds.size == 1) {
                childFragments.add(SignCircularChildFragment.newInstance(roleIds[0], signType))
            } else {
                childFragments.add(SignCircularChildFragment.newInstance(-1, signType))
            }
            tabTitles.add("已报名童星")
            pagerAdapter?.notifyDataSetChanged()
            mTabSegment.setHasIndicator(false)  //设置底部滚动条
            // Selected and normal colors are the same, so the single tab never looks selected.
            mTabSegment.setDefaultSelectedColor(resources.getColor(R.color.colorText))
            mTabSegment.setDefaultNormalColor(resources.getColor(R.color.colorText))

        } else {
            // Roles [7, 9, 12] give three fragments, titled 角色1, 角色2 and 角色3.
            for (i in 0 until roleIds.size) {
                childFragments.add(SignCircularChildFragment.newInstance(roleIds[i], signType))
                tabTitles.add("角色${i+1}")
            }
            pagerAdapter?.notifyDataSetChanged()
            mTabSegment.setDefaultSelectedColor(resources.getColor(R.color.colorBlack))
            mTabSegment.setDefaultNormalColor(resources.getColor(R.color.colorText))

            mTabSegment.setHasIndicator(true)  //设置底部滚动条
            mTabSegment.setIndicatorPosition(false) //原样显示底部滚动条
            mTabSegment.setItemSpaceInScrollMode(DensityUtils.dpToPx(20f))
            mTabSegment.setIndicatorWidthAdjustContent(true)

        }
        // Comes last so the tab segment reads the final titles from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, true)
    }


    @OnClick(2131755298, 2131755296)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> killMyself()
            R.id.btn_send -> {
                showMessage("开发中,请耐性等待")
            }
            R.id.tv_all_choose -> {
                // currentItem can index childFragments directly because fragments were added in
                // page order.
                val item = mViewPager.currentItem
                childFragments[item].setData(true)
            }
        }
    }

    override fun showMessage(message: String?) {

    }

    override fun hideLoading() {

    }

    override fun killMyself() {
        finish()
    }
    companion object {
        /**
         * The keys used here must match the ones initData reads.
         */
        fun start(cxt: Context, roleIDList: ArrayList<Int>, signType: Int) {
            val intent = Intent(cxt, AllSignChildActivity::class.java)
            intent.putIntegerArrayListExtra(AppConstants.intentRoleIdList, roleIDList)
            intent.putExtra(AppConstants.intentId, signType)
            cxt.startActivity(intent)
        }
    }
}
