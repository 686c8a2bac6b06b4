/*
 * Binds Activity items into item_mypost_activity rows. Each row gets a rounded poster, publish
 * time, a progress label, the first fee's price, view count, title and an enrollment button. The
 * progress label depends on both status and deadline, so a status-2 item whose deadline has passed
 * already reads as ended. convert casts each entry, so only Activity objects may be in the list.
 * The button is enabled and wired for child clicks unless enrolls_count is exactly 0.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader
import java.text.DecimalFormat

class MyPostActivityAdapter(cxt: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mypost_activity) {

    private val context: Context = cxt
    private val imageLoader: com.jess.arms.http.imageloader.ImageLoader?

    init {
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()
    }

    override fun convert(holder: BaseViewHolder, o: Any) {
        bindActivity(holder, o as Activity)
    }

    protected fun bindActivity(
        helper: BaseViewHolder, item: Activity
    ) {

// Skipped when the loader is null. A null cover becomes an empty URL, and the corners are rounded
// by 5dp in pixels.
if(imageLoader!=null) {
    imageLoader.loadImage(
        context,
        ImageLoader.builder()
            .imageView(helper.getView<ImageView>(R.id.iv_poster))
            .url(item.cover ?: "")
            .transforms(RoundedCorners(DensityUtils.dp2px(5f)))
            .build()
    )
}

        helper.setText(R.id.tv_time, "发布时间: " + item.created_at)

        //1 审核中 2 进行中  3 结束
        val tvStatus: Int? = item.status
        // A null status, or any value other than 1, 2 or 3, sets no progress label.
        if (tvStatus != null) {
            when (tvStatus) {
                1 -> {
                    helper.setText(R.id.tv_process, "审核中")
                }
                2 -> {
                    // A result of 0 or fewer days shows the same ended label as status 3.
                    val days = ApiUtils.getDaysSince(item.deadline_at!!)
                    if (days > 0) {
                        helper.setText(R.id.tv_process, "进行中")
                    } else {
                        helper.setText(R.id.tv_process, "已结束")
                    }
                }
                3 -> {
                    helper.setText(R.id.tv_process, "已结束")
                }
            }
        }

        // An empty fee list reads as free. Otherwise only fees[0] is shown, with at most two
        // decimals and no trailing zeros: 12.0 gives "¥12起" and 9.5 gives "¥9.5起".
        if (item.fees.isEmpty()) {
            helper.setText(R.id.tv_money, "免费")
        } else {
            helper.setText(
                R.id.tv_money,
                "¥" + DecimalFormat("#.##").format(item.fees.get(0).price) + "起"
            )
        }


        helper.setText(R.id.tv_browse, "浏览量 " + item.views_count)
        helper.setText(R.id.tv_title, item.title)
        var tv = helper.getView<QMUIRoundButton>(R.id.btn_sign)
        // Only an explicit 0 disables the button and hides the count line; a null count takes the
        // else branch like any positive count.
        if (item.enrolls_count != null && item.enrolls_count!! == 0) {
            helper.setGone(R.id.tv_sign_num, false)
            tv.setText("暂无报名")
            tv.setEnabled(false)
        } else {
            tv.setText("查看报名表")
            tv.setEnabled(true)
            // Registered only on this branch, so btn_sign clicks reach the item-child click
            // listener only from rows whose button is enabled.
            helper.addOnClickListener(R.id.btn_sign)
            helper.setGone(R.id.tv_sign_num, true)
            helper.setText(
                R.id.tv_sign_num,
                "已有" + item.enrolls_count + "人报名"
            )
        }


    }

}
