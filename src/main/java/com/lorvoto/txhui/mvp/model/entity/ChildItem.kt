/*
 * Pairs id, type and index numbers with an optional cover string and a required ChildStar.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ChildItem (
    var id: Int,
    var type: Int,
    var index: Int,
    var cover: String?,
    var child_star: ChildStar
)
