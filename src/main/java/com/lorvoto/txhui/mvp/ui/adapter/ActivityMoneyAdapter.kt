/*
 * Renders each ActivityFee as a selectable fee option with name, remaining places, price and an
 * optional VIP price. The row whose layout position equals selectedPosition gets its background
 * layout marked selected, so changing that field takes effect only after the adapter rebinds rows.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ActivityFee
import com.lorvoto.txhui.utils.AppConstants
import timber.log.Timber
import java.text.DecimalFormat

class ActivityMoneyAdapter(list: MutableList<ActivityFee>) : BaseQuickAdapter<ActivityFee, BaseViewHolder>(R.layout.item_activity_money, list) {

    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: ActivityFee) {
        convertFee(helper, item)
    }

    protected fun convertFee(helper: BaseViewHolder, item: ActivityFee) {
        helper.setText(R.id.tv_name, item.name)
        // The AppConstants.maxValue quantity marks unlimited places; otherwise remaining =
        // quantity - enrolls_count, e.g. 20 and 7 give "(还剩13个名额)".
        if (item.quantity == AppConstants.maxValue) {
            helper.setText(R.id.tv_limit, "无限制报名")
        } else {
            helper.setText(R.id.tv_limit, "(还剩" + (item.quantity - item.enrolls_count) + "个名额)")
        }

        if (item.price == 0f) {
            helper.setText(R.id.tv_price, "免费")
        } else {
            // The pattern allows at most two decimals and drops trailing zeros: 30.0 prints "30",
            // 12.5 prints "12.5".
            helper.setText(R.id.tv_price, "¥" + DecimalFormat("#.##").format(item.price))
        }

        Timber.d("vip价格：" + item.vip_price)
        // A null VIP price hides that label, since setGone with false makes the view gone.
        if (item.vip_price == null) {
            helper.setGone(R.id.tv_vip_price, false)
        } else {
            helper.setGone(R.id.tv_vip_price, true)
            helper.setText(R.id.tv_vip_price, "VIP尊享 ¥" + DecimalFormat("#.##").format(item.vip_price))
        }

        val backLayout = helper.getView<View>(R.id.layout_back) as RelativeLayout
        if (selectedPosition == helper.getLayoutPosition()) {
            backLayout.setSelected(true)
        } else {
            backLayout.setSelected(false)
        }
    }
}
