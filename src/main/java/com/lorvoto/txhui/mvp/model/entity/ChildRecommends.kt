/*
 * Holds two non-null lists of ChildTag, one for tags and one for abilities.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ChildRecommends(
    var tags: List<ChildTag>,
    var abilities: List<ChildTag>
)
