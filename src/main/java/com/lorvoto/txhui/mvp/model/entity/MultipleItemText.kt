/*
 * Text item for a multi-item list adapter. getItemType returns the stored type, and the
 * one-argument constructor builds a TYPE_NORMAL item with span size 4.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultipleItemText(var type: Int,var spanSize:Int,var text: String) : MultiItemEntity{
    companion object {
        val TYPE_NORMAL=1
        val TYPE_ADD =2
    }
    override fun getItemType(): Int {
       return type
    }

    constructor(text: String) : this(TYPE_NORMAL,4,text)

    // Only normal items compare by text; all other items are never equal
    override fun equals(other: Any?): Boolean {
        return if (TYPE_NORMAL == type) {
            (other as MultipleItemText).text == text
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes by text alone, so two normal items that are equal by text also share a hash.
        return text.hashCode()
    }

}
