/*
 * Renders one titled section of search results. Each show method either hides the whole section
 * when its list is empty, or sets the title and layout manager, builds a fresh adapter with the
 * search text, wires item clicks to a detail screen and attaches the adapter. The check-all button
 * flips the shared expanded flag and pushes it into whichever adapter field is set. Views are
 * bound in onFinishInflate, so the show methods and the button only work after inflation.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.Contest
import com.lorvoto.txhui.mvp.ui.activity.ActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.SearchIndexActivity
import com.lorvoto.txhui.mvp.ui.adapter.ChildListAdapter
import com.lorvoto.txhui.mvp.ui.adapter.CircularListAdapter
import com.lorvoto.txhui.mvp.ui.adapter.SearchActivityListAdapter
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.GridSpacingItemDecoration
import timber.log.Timber

class SearchIndexContentLayout(var cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    @BindView(R.id.tv_title)
    lateinit var mTVTitle: TextView
    @BindView(R.id.rcv_content)
    lateinit var mRcvContent: RecyclerView
    @BindView(R.id.btn_check_all)
    lateinit var mBtnCheckAll: QMUIRoundButton
    /**
     * Shared by the button handler and its label; the show methods never reset it.
     */
    private var expanded = false
    private var circularAdapter: CircularListAdapter? = null
    private var activityAdapter: SearchActivityListAdapter? = null
    private var childAdapter: ChildListAdapter? = null
    private var childDecoration: GridSpacingItemDecoration? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // Stops the list from joining nested scrolling with its ancestors.
        mRcvContent.isNestedScrollingEnabled = false
    }

    fun showCircularList(list: List<Circular>, searchText: String) {
        if(list.isEmpty()){
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mTVTitle.text = "通告"
            mRcvContent.layoutManager = LinearLayoutManager(cxt)
            // Each call builds a new adapter and drops the old one; the current expanded flag is
            // not passed to it.
            circularAdapter = CircularListAdapter(cxt, true, searchText)
            circularAdapter?.setNewData(list)
            circularAdapter?.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Looks up the clicked item in the adapter's current data by position.
                    CircularDetailActivity.start(cxt, circularAdapter?.data!![position])
                }

            })
            mRcvContent.adapter = circularAdapter
        }
    }

    fun showActivityList(list: List<Activity>, searchText: String) {
        if(list.isEmpty()){
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mTVTitle.text = "活动"
            mRcvContent.layoutManager = LinearLayoutManager(cxt)
            activityAdapter = SearchActivityListAdapter(cxt, true, searchText)
            activityAdapter?.setNewData(list)
            activityAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The host context must be a SearchIndexActivity, or this cast throws
                    // ClassCastException on click.
                    val activity = cxt as SearchIndexActivity
                    ActivityDetailActivity.start(activity, activityAdapter?.data!![position])
                }

            })
            mRcvContent.adapter = activityAdapter
        }
    }

    fun showChildList(list: List<ChildStar>, searchText: String) {
        if(list.isEmpty()){
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mTVTitle.text = "童星"
            // Three items per row.
            val manager = GridLayoutManager(cxt, 3)
            mRcvContent.layoutManager = manager
            // Item decorations stack, so the spacing is added only on the first call; later calls
            // reuse the decoration already attached.
            if (childDecoration == null) {
                // Uses 3 columns to match the grid manager and 10dp converted to pixels.
                childDecoration = GridSpacingItemDecoration(3, DensityUtils.dpToPx(10F), false)
                mRcvContent.addItemDecoration(childDecoration!!)
            }
            childAdapter = ChildListAdapter(cxt, true, searchText)
            childAdapter?.setNewData(list)
            childAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Reads the id from the captured list rather than from the adapter's data.
                    ChildrenInfoActivity.start(cxt, list[position].id)
                }

            })
            mRcvContent.adapter = childAdapter
        }
    }

    /**
     * Only logs the count; the section's views and visibility are left unchanged.
     */
    fun showContests(list: List<Contest>, searchText: String) {
        Timber.d("大赛数量：" + list.size)
    }

    @OnClick(R.id.btn_check_all)
    fun onClick(v: View) {
        // The label shows the action for the next tap: "收起" while expanded, "查看全部" otherwise.
        expanded = !expanded
        if(expanded){
            mBtnCheckAll.text = "收起"
        } else {
            mBtnCheckAll.text = "查看全部"
        }
        // Only the first non-null adapter in the order circular, activity, child gets the flag. If
        // several show methods ran on this instance, the earlier types win.
        if(circularAdapter != null) {
            circularAdapter?.expanded = expanded
            circularAdapter?.notifyDataSetChanged()
        } else if (activityAdapter != null) {
            activityAdapter?.showAll = expanded
            activityAdapter?.notifyDataSetChanged()
        } else if (childAdapter != null) {
            childAdapter?.setExpanded(expanded)
            childAdapter?.notifyDataSetChanged()
        }
    }
}
