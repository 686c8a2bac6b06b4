/*
 * Holds two SimpleChildStar lists: verify_child_stars and child_stars.
 */
package com.lorvoto.txhui.mvp.model.entity

data class SignChild(
    var verify_child_stars: List<SimpleChildStar>,
    var child_stars: List<SimpleChildStar>
)
