/*
 * Binds activity search results: title, address, price, VIP tag, days until sign-up closes and a
 * rounded poster. In compact mode the search text is highlighted in the title and address, and
 * getItemCount can report a collapsed count. compact and searchText come only from the second
 * constructor. showAll can be changed by callers at any time and lifts the collapse the next time
 * the count is read.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.ui.activity.SearchIndexActivity
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

class SearchActivityListAdapter : BaseQuickAdapter<Activity, BaseViewHolder> {

    private val context: Context
    private val imageLoader: ImageLoader?
    var showAll = false
    var compact = false
    private var searchText = ""

    constructor(cxt: Context) : super(R.layout.item_search_activity) {
        this.context = cxt
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }

    constructor(cxt: Context, isCompact: Boolean, searchText: String) : this(cxt) {
        this.compact = isCompact
        this.searchText = searchText
    }

    override fun convert(helper: BaseViewHolder?, item: Activity?) {
        bindActivity(helper as BaseViewHolder, item as Activity)
    }

    override fun getItemCount(): Int {
        // All three must hold: compact, not showAll, and more than three items. For example,
        // compact with 5 items reports SearchIndexActivity.getDefaultType() rows, while 3 items,
        // or showAll set to true, reports the normal count.
        var count = if(compact && !showAll && data.size > 3) { // Collapsed list
            SearchIndexActivity.getDefaultType()
        }else{
            super.getItemCount()
        }
        return count
    }

    protected fun bindActivity(helper: BaseViewHolder, item: Activity) {
        helper.setText(R.id.tv_title, item.title)
        // Each comma in the address becomes a space, so "a,b" shows as "a b".
        helper.setText(R.id.tv_addr, item.address.replace(",", " "))

        if (compact){
            val tvTitle = helper.getView<SpanTextView>(R.id.tv_title)
            val tvAddr = helper.getView<SpanTextView>(R.id.tv_addr)
            tvTitle.setSpanColor(searchText, context.getResources().getColor(R.color.colorMain))
            tvAddr.setSpanColor(searchText, context.getResources().getColor(R.color.colorMain))
        }


        // A price of 0 shows 免费; any other price, such as 15, shows ¥15起.
        if (item.price == 0) {
            helper.setText(R.id.tv_money, "免费")
        } else {
            helper.setText(R.id.tv_money, "¥" + item.price + "起")
        }

        if (item.require_vip == 1) {
            helper.setGone(R.id.tv_vip, true)
        } else {
            helper.setGone(R.id.tv_vip, false)
        }

        // deadline_at must be non-null, because !! throws otherwise. Zero or negative days show
        // the closed text, and 3 days shows 3天后截至报名.
        var days = ApiUtils.getDaysSince(item.deadline_at!!)
        if (days <= 0) {
            helper.setText(R.id.tv_deadline, "已截至报名")
        } else {
            helper.setText(R.id.tv_deadline, "" + days + "天后截至报名")
        }


        if (imageLoader != null) {
            // The poster is centre-cropped, then given 10dp rounded corners, in the order of the
            // array.
            imageLoader.loadImage(context, GlideImageConfig.builder().imageView(helper.getView<ImageView>(R.id.iv_poster)).url(item.cover ?: "")
                    .transforms(*arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(DensityUtils.dp2px(10f)))).build())
        }
    }
}
