/*
 * Holds a child star's id, name and images; thumb appends "-min" to avatar.
 */
package com.lorvoto.txhui.mvp.model.entity

data class SimpleChildStar(
        var id: Int,
        var name: String,
        var avatar: String,
        var photo: String
) {
    val thumb: String
        get() = avatar + "-min"
}
