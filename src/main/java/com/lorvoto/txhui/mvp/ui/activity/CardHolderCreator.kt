/*
 * Gives the card banner one rounded-image holder per page, built from the borderless card layout,
 * for CardActivity's refreshBanner.
 */
package com.lorvoto.txhui.mvp.ui.activity

import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.holder.RoundedImageHolder
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

object CardHolderCreator : MZHolderCreator<MZViewHolder<*>> {
    override fun createViewHolder(): MZViewHolder<*> = createCardHolder()
    fun createCardHolder(): RoundedImageHolder {
        return RoundedImageHolder(R.layout.layout_imageview_card_noborder)
    }
}
