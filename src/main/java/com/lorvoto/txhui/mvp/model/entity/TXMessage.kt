/*
 * A message list item whose display type is mType, set through setMessageType and returned by
 * getItemType to the multi-type adapter.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TXMessage(
        var id: Int,
        var imageID: Int,
        var title: String,
        var content: String?,
        var num: Int? = 0
): MultiItemEntity {
    companion object {
        var TYPE_CIRCULAR = 1
            private set
        var TYPE_ACTIVITY = 2
            private set
        var TYPE_GOOD = 3
            private set

    }

    /**
     * Defaults to 0, which matches none of the TYPE_ constants.
     */
    var mType: Int = 0

    fun setMessageType(type: Int) {
        mType = type
    }

    override fun getItemType(): Int {
        return mType
    }
}
