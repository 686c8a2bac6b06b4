/*
 * Binds each ActivityEnroll item into an item_my_activity row. It shows the order number and a
 * status label picked by comparing status with the codes held on MyActivityFragment, and only that
 * status step decides whether the action buttons appear. It also shows a rounded poster from the
 * app component's image loader, a VIP badge, the title, a deadline countdown, the address and the
 * price. Items arrive as Any and convert casts them, so the list must hold only ActivityEnroll
 * objects.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll
import com.lorvoto.txhui.mvp.ui.fragment.MyActivityFragment
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader

class MyActivityAdapter(cxt: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_activity) {

    private val context: Context = cxt

    /**
     * Declared nullable; when it is null, bindActivityEnroll skips the poster step entirely.
     */
    private val imageLoader: com.jess.arms.http.imageloader.ImageLoader?

    init {
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()
    }

    override fun convert(holder: BaseViewHolder, o: Any) {
        // The cast throws ClassCastException if any list entry is not an ActivityEnroll.
        bindActivityEnroll(holder, o as ActivityEnroll)
    }

    protected fun bindActivityEnroll(helper: BaseViewHolder, item: ActivityEnroll) {
        helper.setText(R.id.tv_order_num, "订单编号: " + item.order_id)
        val i: Int = item.status
        // Each branch pairs a label with the button bar's visibility: setGone(id, true) makes the
        // view VISIBLE and false makes it GONE. A status equal to none of the six codes sets
        // neither the label nor the bar.
        if (i == MyActivityFragment.detailCode) {
            helper.setText(R.id.tv_order_status, "退款中")
            helper.setGone(R.id.layout_button, false)
        } else if (i == MyActivityFragment.noteCode) {
            helper.setText(R.id.tv_order_status, "退款成功")
            helper.setGone(R.id.layout_button, false)
        } else if (i == MyActivityFragment.unpaidCode) {
            helper.setText(R.id.tv_order_status, "待支付")
            helper.setGone(R.id.layout_button, true)
            // Cancel and pay clicks are registered only for unpaid rows and reach the adapter's
            // item-child click listener, which tells them apart by view id.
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

        if (imageLoader != null) {
            var imgView = helper.getView<ImageView>(R.id.iv_poster)

            imageLoader.loadImage(
                context, ImageLoader.builder().imageView(imgView)
                    .url(item.activity.cover ?: "")
                    .transforms(RoundedCorners(DensityUtils.dp2px(5f))).build()
            )
        }
        val requireVip = item.activity.require_vip
        // The badge shows only when require_vip is exactly 1; null or any other value hides it.
        if (requireVip != null && requireVip == 1) {
            helper.setGone(R.id.tv_vip, true)
        } else {
            helper.setGone(R.id.tv_vip, false)
        }
        helper.setText(R.id.tv_title, item.activity.title)
        var days = ApiUtils.getDaysSince(item.activity.deadline_at!!)

        // A result of 0 or less reads as closed; for example 3 gives "3天后截至报名".
        if (days <= 0) {
            helper.setText(R.id.tv_deadline, "已截至报名")
        } else {
            helper.setText(R.id.tv_deadline, days.toString() + "天后截至报名")
        }
        // Every comma is removed, so "A,B,C" shows as "ABC".
        helper.setText(R.id.tv_addr, item.activity.address.replace(",", ""))


        val price = item.activity.price

        // Only a price of exactly 0 reads as free; for example 50 shows "¥50起".
        if (price != null && price == 0) {
            helper.setText(R.id.tv_money, "免费")
        } else {
            helper.setText(R.id.tv_money, "¥" + item.activity.price + "起")
        }

    }
}
