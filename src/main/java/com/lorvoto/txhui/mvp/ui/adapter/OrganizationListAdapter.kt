/*
 * Binds each Organizantion into an item_organization row: a rounded logo poster, the name as
 * title, the owner in the type slot, and the address. convert casts every item to Organizantion,
 * so any other type throws ClassCastException.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Organizantion
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as AppImageConfig

class OrganizationListAdapter(cxt: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_organization) {


    private val imageLoader: ImageLoader? = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()
    private val context = cxt

    override fun convert(holder: BaseViewHolder, item: Any) {
        val model = item as Organizantion
        bindOrganization(holder, model)
    }

    protected fun bindOrganization(helper: BaseViewHolder, item: Organizantion) {

        // The loader is nullable, so without one the poster is simply skipped. A null logo is
        // passed as an empty url. The image is center-cropped first, then its corners are rounded
        // by 5dp converted to pixels.
        if (imageLoader != null) {
            imageLoader!!.loadImage(context, AppImageConfig.builder()
                    .imageView(helper.getView<ImageView>(R.id.iv_poster))
                    .url(item.logo ?: "")
                    .transforms(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(5f)))
                    .build())
        }
        helper.setText(R.id.tv_title, item.name)

        helper.setText(R.id.tv_type, item.owner)
        // Commas become spaces; a null address sets null text, which leaves the field empty.
        helper.setText(R.id.tv_addr, item.address?.replace(",", " "))

    }
}
