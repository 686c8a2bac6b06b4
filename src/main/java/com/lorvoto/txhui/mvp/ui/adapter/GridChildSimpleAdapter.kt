/*
 * Binds a list of SimpleChildStar entries to an adapter view, one round image per entry. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag, then asks the app's shared
 * image loader to load each star's thumb URL, circle-cropped, into that row's ImageView.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.SimpleChildStar
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class GridChildSimpleAdapter(cxt: Context, private val stars: List<SimpleChildStar>) : BaseAdapter() {
    private val context: Context = cxt
    private val imageLoader: com.jess.arms.http.imageloader.ImageLoader?

    init {
        // The loader is taken once from the app component reachable from the given context and
        // reused for every row.
        this.imageLoader = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }

    override fun getCount(): Int {
        return stars.size
    }

    override fun getItem(position: Int): Any {
        return stars[position]
    }

    override fun getItemId(position: Int): Long {
        // Row ids are just positions, so they do not stay with an entry when the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        val holder: ViewHolder
        // A fresh row is inflated and tagged here, so findViewById runs once per row view; a
        // recycled row already carries its holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_round_image, parent, false)
            holder = ViewHolder()
            holder.imageView = view!!.findViewById<View>(R.id.iv_pic) as ImageView

            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val star = stars[position]

        imageLoader!!.loadImage(context,
                ImageLoaderUtils.builder()
                        .url(star.thumb)
                        .imageView(holder.imageView)
                        .circleCrop(true)
                        .build())

        return view
    }


    inner class ViewHolder {
        var imageView: ImageView? = null
    }

}
