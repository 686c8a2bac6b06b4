/*
 * Supplies the banner with view holders: each call builds a new RoundedImageHolder on the card
 * image layout, cast unchecked to the banner's generic holder type.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.holder.RoundedImageHolder
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

internal  object BannerHolderCreator : MZHolderCreator<MZViewHolder<Any>> {
    override fun createViewHolder(): MZViewHolder<Any> {
        return createHolder() as MZViewHolder<Any>
    }
    fun createHolder(): RoundedImageHolder{
        return  RoundedImageHolder(R.layout.layout_imageview_card)
    }
}
