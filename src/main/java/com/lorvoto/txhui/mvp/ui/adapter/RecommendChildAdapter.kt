/*
 * Shows a list of Advert items, each with its title and its cover centre-cropped into the row
 * image. convert only forwards to bindItem, which does all the binding. When the image loader is
 * null, only the title is set.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Advert
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

class RecommendChildAdapter : BaseQuickAdapter<Advert, BaseViewHolder> {


    private val context: Context
    private val imageLoader: ImageLoader?

    constructor(cxt:Context,list:List<Advert>) : super(R.layout.item_day_recommend,list) {
        this.context = cxt
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }


    override fun convert(helper: BaseViewHolder?, item: Advert?) {
        // The non-null casts mean a null holder or item throws here instead of reaching bindItem.
        bindItem(helper as BaseViewHolder,item as Advert)
    }

    protected fun bindItem(helper: BaseViewHolder, item: Advert) {
        helper.setText(R.id.tv_name,item.title)
        if (imageLoader != null) {
            // A null cover is passed as an empty URL instead of skipping the load, so the view is
            // still handed to the loader.
            imageLoader.loadImage(context,GlideImageConfig.builder().imageView(helper.getView<ImageView>(R.id.iv_pic)).url(item.cover ?: "").transforms(CenterCrop()).build())
        }

    }
}
