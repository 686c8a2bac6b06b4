package com.lorvoto.txhui.mvp.ui.fragment

import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.holder.RoundedImageHolder
import com.zhouwei.mzbanner.a.a_2
import com.zhouwei.mzbanner.a.b

internal  object BannerHolderCreator : a_2<b<Any>> {
    override fun a(): b<Any> {
        // Each call returns a new RoundedImageHolder built on the card image layout.
        return createViewHolder() as b<Any>
    }
    fun createViewHolder(): RoundedImageHolder{
        return  RoundedImageHolder(R.layout.layout_imageview_card)
    }
}
