/*
 * Renders one Advert as a page of an MZBanner view, and maps an advert's type to the screen opened
 * for it. createView inflates the page, then caches its image view and the app-wide image loader.
 * onBind loads the advert's big image into that cached view, so createView must run first on the
 * same holder. routeClick is static and does not use holder state: the caller passes the Activity
 * and the clicked advert.
 */
package com.lorvoto.txhui.mvp.ui.holder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.jess.arms.http.imageloader.ImageLoader
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Advert
import com.lorvoto.txhui.mvp.ui.activity.ActivityDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity
import com.lorvoto.txhui.mvp.ui.activity.YouZanActivity
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class AdvertHolder : com.zhouwei.mzbanner.holder.MZViewHolder<Advert> {
    private var imageView: ImageView? = null
    private var imageLoader: ImageLoader? = null

    companion object {
        fun routeClick(activity: Activity, advert: Advert) {
            val type = advert.type

            // Each branch also checks type for null. A null or unmatched type falls to the last
            // branch, which opens ClassifyActivity just like the contest type.
            if (type != null && type == AppConstants.adTypeActivity) {
                // 跳转到活动
                ActivityDetailActivity.start(activity, advert.data.activity)
            }
            else if (type != null && type == AppConstants.adTypeCircular) {
                // 跳转到通告详情
                val circular = advert.data.circular

                // A circular-type advert without data.circular opens nothing.
                circular?.let { CircularDetailActivity.start(activity, it) }
            }
            else if (type != null && type == AppConstants.adTypeContest) {
                // 跳转到分类页面
                ClassifyActivity.start(activity)
            }
            else if (type != null && type == AppConstants.adTypeUrl) {
                // 打开有赞链接
                val url = advert.data.url

                // A URL-type advert with a null or empty data.url opens nothing. The check also
                // ensures url is non-null before the !! below.
                if (!TextUtils.isEmpty(url)) {
                    YouZanActivity.start(activity, url!!, true, false)
                }
            }
            else {
                ClassifyActivity.start(activity)
            }
        }
    }

    override fun createView(context: Context): View {
        // If createView has not run, imageLoader is still null and onBind loads nothing, because
        // it calls through ?.
        imageLoader = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).imageLoader()

        // The view is inflated with a null root, so the layout_ attributes on the layout's root
        // element are not applied against a parent.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_imageview_advert, null)

        imageView = view.findViewById(R.id.imageView)

        return view
    }

    override fun onBind(context: Context, position: Int, data: Advert) {
        // The background colour placeholder shows until bigImage finishes loading.
        imageLoader?.loadImage(imageView?.context, ImageLoaderUtils.builder().url(data.bigImage)
                .imageView(imageView)
                .placeholder(R.color.background)
                .build())
    }
}
