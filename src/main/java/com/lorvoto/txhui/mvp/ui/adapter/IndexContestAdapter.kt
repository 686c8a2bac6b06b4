/*
 * Binds each Contest to one row of the item_index_contest layout, filling in the title, address,
 * price label, days-left label and poster image. convert hands every row to bindItem, which sets
 * the texts through the view holder and then passes the poster to the shared image loader.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Contest
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.TimeUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

@SuppressLint("SetTextI18n")
class IndexContestAdapter(
    private var cxt: Context,
   list: List<Contest>,
): BaseQuickAdapter<Contest, BaseViewHolder>(R.layout.item_index_contest, list){

    /**
     * The loader is obtained once from the app component of the constructor context and reused for
     * every row.
     */
    private var imageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()

    override fun convert(helper: BaseViewHolder, item: Contest) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: Contest){
        helper.setText(R.id.tv_title, item.title)

        // Commas are stripped, so "A,B" shows as "AB"; a null address passes null to setText.
        helper.setText(R.id.tv_addr, item.address?.replace(",", ""))

        // A missing price is not treated as free
        if (item.price != 0) {
            helper.setText(R.id.tv_money, "¥" + item.price + "起")
        } else {
            helper.setText(R.id.tv_money, "免费")
        }

        // deadline_at must not be null here, since the !! throws on null.
        val l = TimeUtils.getDaysSince(item.deadline_at!!)
        // A count of zero or below shows the closed label; a count of 3 shows "剩余3天".
        if (l <= 0) {
            helper.setText(R.id.tv_age, "已截至")
        } else {
            helper.setText(R.id.tv_age, "剩余$l" + "天")
        }

        // A null cover becomes an empty URL, and the 5 dp corner radius is converted to pixels
        // before cropping.
        imageLoader?.loadImage(
            cxt, GlideImageConfig.builder()
                .imageView(helper.getView<ImageView>(R.id.iv_poster))
                .url(item.cover ?: "")
                .transforms(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dp2px(5f))
                )
                .build()
        )

    }
}
