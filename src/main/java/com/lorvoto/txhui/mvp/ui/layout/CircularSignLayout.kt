/*
 * Sign-up form view that lets the user pick one role and one child, and optionally type a price.
 * bindData decides whether the price box is shown and fills a vertical role list and a horizontal
 * child list with single-select adapters. validate, the getters and setRoleChoose all read the
 * adapters and reportVisible that bindData creates, so bindData must run before them.
 * onFinishInflate binds the views and sets up both lists first. Each getter assumes validate has
 * returned true.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.ui.adapter.SignCircularChooseChildAdapter
import com.lorvoto.txhui.mvp.ui.adapter.SignCircularChooseRoleAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils

//圈子报名布局
class CircularSignLayout(var cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {

    @BindView(R.id.layout_report)
    lateinit var layoutReport: LinearLayout
    @BindView(R.id.et_money)
    lateinit var etMoney: EditText
    @BindView(R.id.layout_role)
    lateinit var layoutRole: LinearLayout
    @BindView(R.id.rcv_role)
    lateinit var rcvRole: RecyclerView
    @BindView(R.id.rcv_child)
    lateinit var rcvChild: RecyclerView

    /**
     * Stays null until bindData runs; validate and getPrice test it with == true, so null acts
     * like false.
     */
    private var reportVisible: Boolean? = null
    private var roleAdapter: SignCircularChooseRoleAdapter? = null
    private var childAdapter: SignCircularChooseChildAdapter? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // Children scroll horizontally with 6dp spacing; roles stack vertically with 10dp spacing.
        rcvChild.layoutManager = LinearLayoutManager(cxt, LinearLayoutManager.HORIZONTAL, false)
        rcvChild.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(6f)))
        rcvRole.layoutManager = LinearLayoutManager(cxt)
        rcvRole.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(10f), 1))
    }

    fun bindData(type: Int?, roleList: List<CircularRole>, childList: List<ChildStar>) {
        // Only the self-quote price type shows the price box. A null or any other type hides it,
        // and getPrice then uses the selected role's price.
        if (type == null || type != AppConstants.priceSelfQuote) {
            reportVisible = false
            layoutReport.visibility = View.GONE
        } else {
            reportVisible = true
            layoutReport.visibility = View.VISIBLE
        }

        //角色控制
        if (roleList.isEmpty()) {
            // With no roles the whole role section is hidden, and validate skips the role check.
            layoutRole.visibility = View.GONE
        } else if (roleList.size > 3) {
            // More than three roles get a fixed 100dp tall list that scrolls inside itself. For
            // example, 4 roles fill a 100dp box, while 3 or fewer keep the existing layout params.
            val linearParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(100f))
            rcvRole.layoutParams = linearParam
        }
        roleAdapter = SignCircularChooseRoleAdapter(roleList)
        rcvRole.adapter = roleAdapter
        // A click stores the tapped position and redraws every row, so the earlier highlight
        // clears.
        roleAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                roleAdapter?.selectedPosition = position
                roleAdapter?.notifyDataSetChanged()
            }

        }

        childAdapter = SignCircularChooseChildAdapter(cxt, childList)
        rcvChild.adapter = childAdapter
        childAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                childAdapter?.selectedPosition = position
                childAdapter?.notifyDataSetChanged()
            }

        }

        // A list with exactly one item is preselected at position 0, so validate passes without a
        // tap.
        if (childList.size == 1) {
            childAdapter?.selectedPosition = 0
            childAdapter?.notifyDataSetChanged()
        }
        if (roleList.size == 1) {
            roleAdapter?.selectedPosition = 0
            roleAdapter?.notifyDataSetChanged()
        }

    }


    /**
     * Checks run in order: price, then role, then child. The first failure shows a toast and
     * returns false. The price must parse as an Int, so empty text or "12.5" fails. A
     * selectedPosition of -1 counts as no selection.
     */
    fun validate(): Boolean {
        if (reportVisible == true) {
            if (etMoney.text.toString().toIntOrNull() == null) {
                ToastUtils.showShort("请输入价格")
                return false
            }
        }
        if (roleAdapter?.data?.size!! > 0) {

            if (roleAdapter?.selectedPosition == -1) {
                ToastUtils.showShort("请选择角色")
                return false
            }

        }

        if (childAdapter != null && childAdapter!!.selectedPosition == -1) {
            ToastUtils.showShort("请选择童星")
            return false
        }


        return true
    }

    /**
     * Returns the id of the selected child; needs bindData to have run and a child to be selected.
     */
    fun getChildID(): Int {
        val childList = childAdapter!!.data
        val childp = childAdapter!!.selectedPosition
        return childList?.get(childp)!!.id
    }

    /**
     * Returns null when there are no roles, otherwise the id of the selected role.
     */
    fun getRoleID(): Int? {
        if (roleAdapter?.data?.isEmpty() == true) {
            return null
        } else {
            val roleList = roleAdapter!!.data
            val rolep = roleAdapter!!.selectedPosition
            return roleList?.get(rolep)!!.id!!
        }
    }


    /**
     * Returns the typed fee when the price box is shown. Otherwise it returns the selected role's
     * price as an Int, or 0 when there are no roles.
     */
    fun getPrice(): Int? {
        if (reportVisible == true) {//获取输入的报名费
            // Relies on validate having rejected text that is not an Int.
            return etMoney.text.toString().toInt()
        } else {//为role选中的price
            if (roleAdapter == null || roleAdapter?.data == null || roleAdapter?.data!!.isEmpty()) {
                return 0
            }
            val roleList = roleAdapter!!.data
            val rolep = roleAdapter!!.selectedPosition
            return roleList?.get(rolep)!!.price.toInt()
        }
    }

    /**
     * Selects a role from outside and redraws the list, the same way a tap does.
     */
    fun setRoleChoose(position: Int) {
        roleAdapter?.selectedPosition = position
        roleAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns null until bindData has created the child adapter.
     */
    fun getSelectChildPostition(): Int? {

        return childAdapter?.selectedPosition

    }

}
