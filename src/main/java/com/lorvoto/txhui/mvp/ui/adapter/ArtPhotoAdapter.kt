/*
 * Shows a list of photo URL strings as small rounded thumbnails, in a caller-chosen layout that
 * must contain R.id.imageView. The image loader comes from the app component found through the
 * given context at construction, and convert passes each row to convertPhoto.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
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
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class ArtPhotoAdapter : BaseQuickAdapter<String, BaseViewHolder> {

    private val imageLoader: ImageLoader?
    private val context: Context

    constructor(cxt: Context, layoutResId: Int, list: MutableList<String>) : super(layoutResId, list) {
        this.context = cxt

        val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
        this.imageLoader = appComponent.imageLoader()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        convertPhoto(helper, item)
    }

    protected fun convertPhoto(helper: BaseViewHolder?, item: String?) {
        if (imageLoader != null) {
            // Each request center-crops and then rounds corners by 2dp, limits the decode to 100
            // by 100 pixels, first shows a half-scale thumbnail, and shows the placeholder while
            // loading; a null URL becomes an empty string.
            imageLoader!!.loadImage(context, ImageLoaderUtils.builder().url(item?:"")
                    .thumbnailMultiplier(0.5f)
                    .transforms(*arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(DensityUtils.dp2px(2f))))
                    .override(100, 100)
                    .placeholder(R.mipmap.child_pic_small_round)
                    .imageView(helper?.getView<View>(R.id.imageView) as ImageView?)
                    .build())
        }
    }
}
