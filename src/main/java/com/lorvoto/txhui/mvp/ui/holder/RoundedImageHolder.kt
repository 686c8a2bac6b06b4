/*
 * Serves as an MZBanner page holder that shows an image URL string with rounded corners, inside a
 * layout resource chosen by the caller. The layout passed to the constructor must contain a view
 * with id imageView. createView caches that view and the app image loader, and onBind then loads
 * the string into it.
 */
package com.lorvoto.txhui.mvp.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jess.arms.http.imageloader.ImageLoader
import com.lorvoto.txhui.R
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class RoundedImageHolder(private val layoutRes: Int) : com.zhouwei.mzbanner.holder.MZViewHolder<String> {
    private var imageView: ImageView? = null
    private var imageLoader: ImageLoader? = null

    override fun createView(context: Context): View {
        imageLoader = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).imageLoader()

        val view = LayoutInflater.from(context).inflate(layoutRes, null)

        imageView = view.findViewById(R.id.imageView)

        return view
    }

    override fun onBind(context: Context, position: Int, data: String) {
        imageLoader?.loadImage(imageView?.context, ImageLoaderUtils.builder().url(data)
                .imageView(imageView)
                .placeholder(R.color.background)
                .transforms(*arrayOf<BitmapTransformation>(RoundedCorners(DensityUtils.dpToPx(5f))))
                .build())
    }
}
