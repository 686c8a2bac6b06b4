/*
 * Binds Circular items into item_mypost_circular rows in three ordered steps. First, circular_type
 * styles the type tag. Next, status and deadline set the iv_top badge and the colours of title,
 * time and signup count. Last, enrolls_count configures the enrollment button. The status step
 * runs after the type step and can restyle the same tag, so ended items lose the pink look. Moving
 * these steps would change which style wins. convert casts each entry, so only Circular objects
 * may be in the list.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.utils.ApiUtils

class MyPostCircularAdapter(cxt: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mypost_circular) {

    /**
     * Used at bind time to resolve colour resources for the tag and texts.
     */
    private val context: Context = cxt

    override fun convert(holder: BaseViewHolder, o: Any) {
        bindCircular(holder, o as Circular)
    }

    protected fun bindCircular(
        helper: BaseViewHolder, item: Circular
    ) {
        helper.setText(R.id.tv_time, "发布时间" + item.created_at )
        helper.setText(R.id.tv_title, item.title)
        var tvStatus: Int?

        tvStatus = item.circular_type
        // Type 1 shows the item's own type text with the grey border and colorTextTip. Null or any
        // other value shows the fixed label "付费演" with the pink border and colorPink.
        if (tvStatus != null && tvStatus == 1) {
            helper.setText(R.id.tv_type, item.type)
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
            helper.setTextColor(
                R.id.tv_type,
                context.getResources().getColor(R.color.colorTextTip)
            )
        } else {
            helper.setText(R.id.tv_type, "付费演")
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border_pink)
            helper.setTextColor(
                R.id.tv_type,
                context.getResources().getColor(R.color.colorPink)
            )
        }

        //1 审核中 2 进行中  3 已结束
        tvStatus = item.status
        // A null status, or any value outside 1 to 3, sets neither the badge nor the three text
        // colours.
        if (tvStatus != null) {

            when (tvStatus) {
                1 -> {
                    helper.setText(R.id.iv_top, "审核中")
                    var view = helper.getView<QMUIRoundButton>(R.id.iv_top)
                    view.setEnabled(true)
                    // Re-applies grey only for type 1, so a pink tag from the type step stays pink
                    // while under review.
                    if (item.circular_type != null && item.circular_type!! == 1) {
                        helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
                        helper.setTextColor(
                            R.id.tv_type,
                            context.getResources().getColor(R.color.colorTextTip)
                        )
                    }
                    // The active states set title, time and signup count to colorText explicitly.
                    // A reused row therefore does not keep the colorTextTip that an ended item
                    // set.
                    helper.setTextColor(
                        R.id.tv_title,
                        context.getResources().getColor(R.color.colorText)
                    )
                    helper.setTextColor(
                        R.id.tv_time,
                        context.getResources().getColor(R.color.colorText)
                    )
                    helper.setTextColor(
                        R.id.tv_sign_num,
                        context.getResources().getColor(R.color.colorText)
                    )
                }
                2 -> {
                    // Status 2 splits on the deadline. More than 0 days left enables the badge. 0
                    // or fewer days is styled exactly like status 3.
                    val days = ApiUtils.getDaysSince(item.deadline_at!!)
                    if (days > 0) {
                        helper.setText(R.id.iv_top, "报名中")
                        var view = helper.getView<QMUIRoundButton>(R.id.iv_top)
                        view.setEnabled(true)
                        if (item.circular_type != null && item.circular_type!! == 1) {
                            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
                            helper.setTextColor(
                                R.id.tv_type,
                                context.getResources().getColor(R.color.colorTextTip)
                            )
                        }
                        helper.setTextColor(
                            R.id.tv_title,
                            context.getResources().getColor(R.color.colorText)
                        )
                        helper.setTextColor(
                            R.id.tv_time,
                            context.getResources().getColor(R.color.colorText)
                        )
                        helper.setTextColor(
                            R.id.tv_sign_num,
                            context.getResources().getColor(R.color.colorText)
                        )
                    } else {
                        helper.setText(R.id.iv_top, "已结束")
                        var view = helper.getView<QMUIRoundButton>(R.id.iv_top)
                        // Only the ended states disable the badge; both active states enable it
                        // again.
                        view.setEnabled(false)
                        // Unconditional, unlike the active branches: an ended item always shows
                        // the grey border and colorTextTip, even when the type step chose pink.
                        helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
                        helper.setTextColor(
                            R.id.tv_type,
                            context.getResources().getColor(R.color.colorTextTip)
                        )
                        helper.setTextColor(
                            R.id.tv_title,
                            context.getResources().getColor(R.color.colorTextTip)
                        )
                        helper.setTextColor(
                            R.id.tv_time,
                            context.getResources().getColor(R.color.colorTextTip)
                        )
                        helper.setTextColor(
                            R.id.tv_sign_num,
                            context.getResources().getColor(R.color.colorTextTip)
                        )
                    }
                }
                // Matches the expired branch of status 2 step for step: disabled badge, grey tag,
                // and all three texts in colorTextTip.
                3 -> {
                    helper.setText(R.id.iv_top, "已结束")
                    var view = helper.getView<QMUIRoundButton>(R.id.iv_top)
                    view.setEnabled(false)
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
                    helper.setTextColor(
                        R.id.tv_type,
                        context.getResources().getColor(R.color.colorTextTip)
                    )
                    helper.setTextColor(
                        R.id.tv_title,
                        context.getResources().getColor(R.color.colorTextTip)
                    )
                    helper.setTextColor(
                        R.id.tv_time,
                        context.getResources().getColor(R.color.colorTextTip)
                    )
                    helper.setTextColor(
                        R.id.tv_sign_num,
                        context.getResources().getColor(R.color.colorTextTip)
                    )
                }
            }

        }


        var tv = helper.getView<QMUIRoundButton>(R.id.btn_sign)
        // Only an explicit 0 disables the button. The count text is blanked rather than hidden, so
        // the view keeps its space. A null count takes the else branch.
        if (item.enrolls_count != null && item.enrolls_count!! == 0) {
            helper.setText(R.id.tv_sign_num, "")
            tv.setText("暂无报名")
            tv.setEnabled(false)
        } else {
            tv.setEnabled(true)
            tv.setText("查看报名表")
            // btn_sign clicks reach the item-child click listener only on this branch, that is,
            // for counts other than exactly 0.
            helper.addOnClickListener(R.id.btn_sign)

            // For example, an enrolls_count of 4 gives "已有4人报名".
            helper.setText(
                R.id.tv_sign_num,
                "已有" + item.enrolls_count + "人报名"
            )
        }
    }

}
