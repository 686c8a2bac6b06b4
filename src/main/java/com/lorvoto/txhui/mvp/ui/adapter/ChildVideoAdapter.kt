/*
 * Binds each Dynamic as a video row with caption, a first-frame thumbnail, duration, creation
 * date, view and praise counts, and a pair of pin buttons. Only the first entry in files is read,
 * so every item needs at least one file. Clicks on both buttons are registered as child clicks,
 * which leaves their handling to whoever listens on the adapter.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Dynamic
import com.lorvoto.txhui.utils.ApiUtils

class ChildVideoAdapter : BaseQuickAdapter<Dynamic, BaseViewHolder> {

    constructor(i: Int, list: MutableList<Dynamic>) : super(i, list) {}

    override fun convert(helper: BaseViewHolder, item: Dynamic) {
        convertVideo(helper, item)
    }

    protected fun convertVideo(helper: BaseViewHolder, item: Dynamic) {
        helper.setText(R.id.tv_video_name, item.content)
        val thumb = helper.getView<ImageView>(R.id.iv_video_thumb)
        // first frame of the video serves as the thumbnail
        Glide.with(thumb).load(item.files.get(0).url + "?vframe/jpg/offset/0").into(thumb)
        helper.setText(R.id.tv_time, ApiUtils.formatSeconds(item.files.get(0).extra?.duration))
        // The date prints as year, month and day separated by slashes.
        helper.setText(R.id.tv_date, ApiUtils.formatDateString(item.created_at, "yyyy/MM/dd"))
        helper.setText(R.id.tv_browse, "浏览量 ${item.views_count}")
        helper.setText(R.id.tv_praise, "赞 ${item.praises_count}")

        val btnCancleTop = helper.getView<View>(R.id.tv_cancle_top) as QMUIRoundButton?
        val btnSetTop = helper.getView<View>(R.id.tv_set_top) as QMUIRoundButton?
        if (item.index != 0) {
            btnSetTop?.setVisibility(View.GONE)
            btnCancleTop?.setVisibility(View.VISIBLE)
        } else {
            btnSetTop?.setVisibility(View.VISIBLE)
            btnCancleTop?.setVisibility(View.GONE)
        }

        helper.addOnClickListener(R.id.tv_cancle_top)
        helper.addOnClickListener(R.id.tv_set_top)
    }
}
