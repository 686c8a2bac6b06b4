/*
 * Binds Advert items into rows from the nested circular's data. Each row gets the title, days left
 * until the deadline, the address, verify and VIP tags, the enrolment count and a center-cropped
 * cover. A missing circular makes every tag hidden, the count hidden and the deadline shown as
 * closed.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Advert
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class IndexCircularAdapter(private val context: Context, list: List<Advert>)
    : BaseQuickAdapter<Advert, BaseViewHolder>(R.layout.item_index_circular, list) {

    /**
     * Fetched once from the app component at construction, so the context must supply one; when it
     * is null, covers are not loaded.
     */
    private val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()

    override fun convert(holder: BaseViewHolder, o: Advert) {
        bindAdvert(holder, o)
    }

    protected fun bindAdvert(holder: BaseViewHolder, advert: Advert) {
        holder.setText(R.id.tv_title, advert.title)
        // A missing circular or deadline, or zero or negative days, show registration as
        // closed.
        val deadline = advert.data.circular?.deadline_at
        // days stays null without a deadline, which falls into the closed branch below.
        val days = if (deadline != null) ApiUtils.getDaysSince(deadline) else null
        if (days != null && days > 0) {
            holder.setText(R.id.tv_deadline, "剩余" + days + "天")
        } else {
            holder.setText(R.id.tv_deadline, "已截至报名")
        }

        // Commas are removed rather than spaced, so "A,B" shows as "AB"; a null circular or
        // address sets null text.
        var addr = advert.data.circular?.address?.replace(",", "")
        holder.setText(R.id.tv_addr, addr)

        // tv_blue shows only when require_verify is 1.
        if (advert.data.circular?.require_verify == null || advert.data.circular?.require_verify != 1) {
            holder.setGone(R.id.tv_blue, false)
        } else {
            holder.setGone(R.id.tv_blue, true)
        }

        // tv_yellow shows only when require_vip is 1.
        if (advert.data.circular?.require_vip == null || advert.data.circular?.require_vip != 1) {
            holder.setGone(R.id.tv_yellow, false)
        } else {
            holder.setGone(R.id.tv_yellow, true)
        }

        // A null or zero count hides the label.
        if (advert.data.circular?.enrolls_count != null && advert.data.circular?.enrolls_count != 0) {
            holder.setGone(R.id.tv_sign_num, true)
            holder.setText(R.id.tv_sign_num, "已有" + advert.data.circular
                    ?.enrolls_count + "人报名")
        } else {
            holder.setGone(R.id.tv_sign_num, false)
        }

        if (imageLoader != null) {
            // A null cover is passed as an empty url, and CenterCrop fills the poster view.
            imageLoader!!.loadImage(context, ImageLoaderUtils.builder()
                    .imageView(holder.getView<View>(R.id.iv_poster) as ImageView?)
                    .url(advert.cover ?: "")
                    .transforms(CenterCrop())
                    .build())
        }

    }
}
