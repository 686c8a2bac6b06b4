/*
 * Binds Order items by casting each one in convert. For each item it sets the order number and a
 * status label chosen from the same MyActivityFragment codes that MyActivityAdapter uses. Only
 * unpaid orders show the button bar and register cancel and pay clicks, so any handler for those
 * buttons sees events only from unpaid rows.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Order
import com.lorvoto.txhui.mvp.ui.fragment.MyActivityFragment

class MyOrderAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, o: Any) {
        bindOrder(holder, o as Order)
    }

    protected fun bindOrder(helper: BaseViewHolder, item: Order) {

        helper.setText(R.id.tv_order_num, "订单编号: " + item.order_id)

        // The branches are tested top to bottom and the first equal code wins. setGone(id, false)
        // sets the bar GONE, and true sets it VISIBLE.
        var i: Int = item.status
        if (i == MyActivityFragment.detailCode) {
            helper.setText(R.id.tv_order_status, "退款中")
            helper.setGone(R.id.layout_button, false)
        } else if (i == MyActivityFragment.noteCode) {
            helper.setText(R.id.tv_order_status, "退款成功")
            helper.setGone(R.id.layout_button, false)
        } else if (i == MyActivityFragment.unpaidCode) {
            helper.setText(R.id.tv_order_status, "待支付")
            helper.setGone(R.id.layout_button, true)
            // Both ids are delivered through the adapter's item-child click listener, which must
            // distinguish btn_cancle from btn_pay by view id.
            helper.addOnClickListener(R.id.btn_cancle)
            helper.addOnClickListener(R.id.btn_pay)
        } else if (i == MyActivityFragment.payCode) {
            helper.setText(R.id.tv_order_status, "待参与")
            helper.setGone(R.id.layout_button, false)
        } else if (i == MyActivityFragment.viewCode) {
            helper.setText(R.id.tv_order_status, "已完成")
            helper.setGone(R.id.layout_button, false)
        } else if (i == MyActivityFragment.cancelCode) {
            helper.setText(R.id.tv_order_status, "已取消")
            helper.setGone(R.id.layout_button, false)
        }
    }
}
