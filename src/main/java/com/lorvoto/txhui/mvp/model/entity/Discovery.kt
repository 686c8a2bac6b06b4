/*
 * An entry whose type doubles as the adapter item type; equality uses id only, so an id-only
 * instance matches a full one.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Discovery(var id: Int, var type: Int, var index: Int, var target_id: Int, var data: DiscoveryData): MultiItemEntity {
    /**
     * Zeros and nulls fill the rest.
     */
    constructor(id: Int) : this(id, 0, 0, 0, DiscoveryData(null, null, null, null))
    override fun getItemType(): Int = type

    // Two entries are the same item when their ids match
    override fun equals(other: Any?): Boolean {
        return (other as Discovery).id == this.id
    }

    override fun hashCode(): Int = id
}
