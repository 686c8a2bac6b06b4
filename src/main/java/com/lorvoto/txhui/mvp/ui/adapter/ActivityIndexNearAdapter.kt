/*
 * Binds each Activity to the near-activity row: title, type, a price label, an age range and a
 * rounded poster. The app component's image loader is looked up once at construction from the
 * given context and reused for every row, and convert hands each row to convertActivity.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class ActivityIndexNearAdapter(cxt: Context, list: MutableList<Activity>) : BaseQuickAdapter<Activity, BaseViewHolder>(R.layout.item_near_activity, list) {

    private val imageLoader: ImageLoader?
    private val context: Context

    init {
        this.context = cxt

        val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
        this.imageLoader = appComponent.imageLoader()
    }

    override fun convert(helper: BaseViewHolder, item: Activity) {
        convertActivity(helper, item)
    }

    protected fun convertActivity(helper: BaseViewHolder, item: Activity) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_type, item.type)
        val price = item.price
        // Only a non-null price equal to zero gives the free label; every other case builds the
        // priced text, e.g. price 88 gives "¥88起".
        if (price == null || price != 0) {
            helper.setText(R.id.tv_money, "¥" + item.price + "起")
        } else {
            helper.setText(R.id.tv_money, "免费")
        }
        // Joins both bounds into one range, e.g. min 3 and max 6 give "3-6岁".
        helper.setText(R.id.tv_age, (item.min_age).toString() + "-" + item.max_age + "岁")

        // The poster loads only when the component supplied a loader; a missing cover becomes an
        // empty URL, the background color shows while loading, and corners are rounded by 5dp
        // converted to pixels.
        if (imageLoader != null) {
            imageLoader!!.loadImage(context, ImageLoaderUtils.builder().imageView(helper.getView<View>(R.id.iv_poster) as ImageView).url(item.cover ?: "").placeholder(R.color.background)
                    .transforms(*arrayOf<BitmapTransformation>(RoundedCorners(DensityUtils.dp2px(5f))))
                    .build())
        }
    }
}
