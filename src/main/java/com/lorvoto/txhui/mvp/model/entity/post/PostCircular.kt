/*
 * Holds the fields of one post, with an optional list of PostCircularRole entries; as a data class
 * it compares by value.
 */
package com.lorvoto.txhui.mvp.model.entity.post

data class PostCircular(
    var title: String,
    var description: String,
    var type_id: Int,
    var deadline_at: String,
    var address: String?,
    var require_vip: Int?,
    var require_verify: Int?,
    var require_interview: Int?,
    var contact: String,
    var price: Int,
    var circular_roles: List<PostCircularRole>?
)
