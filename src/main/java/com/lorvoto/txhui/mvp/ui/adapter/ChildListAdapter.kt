/*
 * Shows ChildStar entries as rows with avatar, name, sex, verification and VIP badges, age, height
 * and weight. The primary constructor takes a layout and a large flag that picks big or small
 * icons; the second constructor uses item_list_child with small icons and turns on search mode,
 * where names highlight the search text and the row count is capped until setExpanded(true).
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.ui.activity.SearchIndexActivity
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class ChildListAdapter : BaseQuickAdapter<ChildStar, BaseViewHolder> {

    private var maleIcon: Int = 0
    private var femaleIcon: Int = 0
    private var vipIcon: Int = 0
    private var starIcon: Int = 0
    /**
     * Set in the constructor to 250 when large and 150 otherwise.
     */
    private var imageSize = 100
    private val imageLoader: ImageLoader?
    private val context: Context
    private val large: Boolean
    private var searchText: String = ""
    private var searching: Boolean = false
    private var expanded: Boolean = false


    constructor(cxt: Context, @LayoutRes layoutRes: Int, large: Boolean) : super(layoutRes) {
        this.context = cxt
        this.large = large

        val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
        this.imageLoader = appComponent.imageLoader()

        maleIcon = if (large) R.mipmap.ic_man_big else R.mipmap.ic_man_small
        femaleIcon = if (large) R.mipmap.ic_girl_big else R.mipmap.ic_girl_small
        starIcon = if (large) R.mipmap.ic_star_big else R.mipmap.ic_star_small
        vipIcon = if (large) R.mipmap.ic_vip_open_big else R.mipmap.ic_vip_small

        imageSize = if (large) 250 else 150
        searchText = ""
    }

    /**
     * Search mode always gets the small variant, because it passes false for large to the primary
     * constructor.
     */
    constructor(cxt: Context, searching: Boolean, searchText: String) : this(cxt, R.layout.item_list_child, false) {
        this.searching = searching
        this.searchText = searchText
    }

    override fun convert(helper: BaseViewHolder?, item: ChildStar?) {
        convertStar(helper, item)
    }


    /**
     * This only stores the flag; the caller must refresh the adapter for getItemCount to be asked
     * again.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    // while searching, only a limited preview is shown until the list is expanded
    override fun getItemCount(): Int {
        // All three conditions are needed: with 10 results, searching and not expanded, the count
        // comes from SearchIndexActivity.getDefaultType(); after setExpanded(true), or with 3 or
        // fewer results, the base count is used.
        return if (searching && !expanded && data.size > 3) SearchIndexActivity.getDefaultType() else super.getItemCount()
    }


    protected fun convertStar(helper: BaseViewHolder?, item: ChildStar?) {
        // The loader is dereferenced without a null check, so the app component must supply one; a
        // missing thumbAvatar loads an empty URL.
        imageLoader!!.loadImage(context, ImageLoaderUtils.builder().imageView(helper?.getView<View>(R.id.iv_header) as ImageView?)
                .placeholder(R.mipmap.child_pic_small_round)
                .url(item?.thumbAvatar?:"")
                .transforms(*arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(DensityUtils.dp2px(5f))))
                .build())

        helper?.setText(R.id.tv_child_name, item?.name)
        if (searching) {
            // Highlighting runs after setText so it applies to the name just set, colored with
            // colorMain.
            val tvName = helper?.getView<View>(R.id.tv_child_name) as SpanTextView?
            tvName?.highlight(searchText, context.resources.getColor(R.color.colorMain))
        }
        // Gender 1 picks the male icon; any other value, null included, gets the female one.
        helper?.setImageResource(R.id.iv_sex, if (item?.gender == 1) maleIcon else femaleIcon)
        // Badges show only on a match: the star when verify equals AppConstants.verifiedStatus,
        // and the VIP icon when vip is true; null hides both.
        if (item?.verify == AppConstants.verifiedStatus) {
            helper?.setGone(R.id.iv_star, true)
            helper?.setImageResource(R.id.iv_star, starIcon)
        } else {
            helper?.setGone(R.id.iv_star, false)
        }

        val isVip: Boolean? = item?.vip

        if (isVip == true) {
            helper?.setGone(R.id.iv_vip, true)
            helper?.setImageResource(R.id.iv_vip, vipIcon)
        } else {
            helper?.setGone(R.id.iv_vip, false)

        }

        helper?.setText(R.id.tv_age, item?.age.toString() + "岁")
        helper?.setText(R.id.tv_height, item?.body_height.toString() + "cm")
        helper?.setText(R.id.tv_weight, item?.body_weight.toString() + "kg")
    }

}
