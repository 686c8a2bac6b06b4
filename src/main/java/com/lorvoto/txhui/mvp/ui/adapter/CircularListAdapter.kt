/*
 * Binds Circular search results into rows with badges, price, a sign-up button, deadline text and
 * enrolment count. The secondary constructor turns on keyword highlighting, and that mode also
 * caps the row count until expanded is set. Each bind runs in a fixed order: status sets the
 * button, has_enroll overrides it, and a passed deadline overrides both.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.ui.activity.SearchIndexActivity
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants

class CircularListAdapter(private val context: Context) 
    : BaseQuickAdapter<Circular, BaseViewHolder>(R.layout.item_search_circular) {

    /**
     * Only read by getItemCount; the caller must refresh the list after toggling it for the row
     * count to change.
     */
    var expanded: Boolean = false
    private var highlight: Boolean = false
    private var keyword: String = ""

    /**
     * The only way to set highlight and keyword, so lists built with the primary constructor never
     * cap or highlight.
     */
    constructor(context: Context, highlight: Boolean, keyword: String) : this(context) {
        this.highlight = highlight
        this.keyword = keyword
    }

    // Collapsed search results show only a limited number of items
    override fun getItemCount(): Int {
        // The cap applies only with highlight on, collapsed, and more than 3 items. Five collapsed
        // items give getDefaultType(); two items give the full count.
        if (highlight && !expanded && data.size > 3) {
            return SearchIndexActivity.getDefaultType()
        }

        return super.getItemCount()
    }

    override fun convert(holder: BaseViewHolder?, o: Circular) {
        bindCircular(holder, o)
    }

    protected fun bindCircular(holder: BaseViewHolder?, item: Circular) {
        // Any non-null, non-zero index shows the top icon.
        if (item.index != null && item.index != 0) {
            holder?.setGone(R.id.iv_top, true)
        } else {
            holder?.setGone(R.id.iv_top, false)
        }

        if (item.circular_type == null || item.circular_type != 1) {
            // circular_type为空或不为1时默认为付费演
            holder?.setText(R.id.tv_type, "付费演")
            holder?.setBackgroundRes(R.id.tv_type, R.drawable.bg_border_pink)
            holder?.setTextColor(R.id.tv_type, context.resources.getColor(R.color.colorPink))
        } else {
            // With circular_type 1 the row shows the item's own type text on the plain border.
            holder?.setText(R.id.tv_type, item.type)
            holder?.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
            holder?.setTextColor(R.id.tv_type, context.resources.getColor(R.color.colorTextTip))
        }

        if (item.require_vip == null || item.require_vip != 1) {
            holder?.setGone(R.id.tv_vip, false)
        } else {
            holder?.setGone(R.id.tv_vip, true)
        }

        if (item.require_verify == null || item.require_verify != 1) {
            holder?.setGone(R.id.tv_verify, false)
        } else {
            holder?.setGone(R.id.tv_verify, true)
        }

        holder?.setText(R.id.tv_title, item.title)
        if (item.address == null) {
            holder?.setText(R.id.tv_addr, "全国")
        } else {
            // Commas become spaces, so "A,B" shows as "A B".
            holder?.setText(R.id.tv_addr, item.address!!.replace(",", " "))
        }

        // Runs after the title and address text are set, so the highlight spans land on the final
        // text; both views must be SpanTextView.
        if (highlight) {
            var titleHighlight = holder?.getView<SpanTextView>(R.id.tv_title)
            var addrHighlight = holder?.getView<SpanTextView>(R.id.tv_addr)
            titleHighlight?.highlight(keyword, context.resources.getColor(R.color.colorMain))
            addrHighlight?.highlight(keyword, context.resources.getColor(R.color.colorMain))
        }

        // The two sentinel prices are checked first, then 0, and any other value gets a suffix, so
        // 150 shows as "150元".
        if (item.price == AppConstants.priceSelfQuote) {
            holder?.setText(R.id.tv_money, "自报价")
        } else if (item.price == AppConstants.priceNegotiable) {
            holder?.setText(R.id.tv_money, "面议")
        } else if (item.price == 0) {
            holder?.setText(R.id.tv_money, "免费")
        } else {
            holder?.setText(R.id.tv_money, item.price.toString() + "元")
        }

        val btnSign = holder?.getView<Button>(R.id.btn_sign)
        if (item.status != null && item.status == 1) {
            btnSign?.text = "审核中"
            btnSign?.isEnabled = false
        } else if (item.status != null && item.status == 2) {
            btnSign?.text = "报名"
            btnSign?.isEnabled = true
        } else if (item.status != null && item.status == 3) {
            btnSign?.text = "已结束"
            btnSign?.isEnabled = false
        }
        // An existing enrolment replaces the status label and re-enables the button.
        if (item.has_enroll) {
            btnSign?.text = "已报名"
            btnSign?.isEnabled = true
        }

        // deadline_at must be non-null, because !! throws. This check runs last, so a deadline of
        // 0 days or less disables the button whatever the status or enrolment.
        val days = ApiUtils.getDaysSince(item.deadline_at!!)
        if (days > 0) {
            holder?.setText(R.id.tv_time, "剩余" + days + "天截至报名")
        } else {
            holder?.setText(R.id.tv_time, "已截至报名")
            btnSign?.text = "已结束"
            btnSign?.isEnabled = false
        }

        // Taps on the button go to the adapter's child-click listener.
        holder?.addOnClickListener(R.id.btn_sign)

        // A null or zero count clears the text.
        if (item.enrolls_count != null && item.enrolls_count != 0) {
            holder?.setText(R.id.tv_sign_num, "已有" + item.enrolls_count + "人报名")
        } else {
            holder?.setText(R.id.tv_sign_num, "")
        }

    }
}
