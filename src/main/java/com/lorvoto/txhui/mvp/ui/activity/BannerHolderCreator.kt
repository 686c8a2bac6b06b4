/*
 * Builds the banner's page holders, handing MZBannerView one new AdvertHolder per page as a
 * generic holder.
 */
package com.lorvoto.txhui.mvp.ui.activity

import com.lorvoto.txhui.mvp.ui.holder.AdvertHolder
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

object BannerHolderCreator : MZHolderCreator<MZViewHolder<Any>> {
    override fun createViewHolder(): MZViewHolder<Any> {
        return createHolder() as MZViewHolder<Any>
    }

    fun createHolder(): AdvertHolder {
        return AdvertHolder()
    }
}
