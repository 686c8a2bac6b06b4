/*
 * Holds one comment, with its counts, author, reply target and praise state, as plain data without
 * Parcelable support.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Comment(
        var id: Int,
        var type: Int,
        var target_id: Int?,
        var content: String?,
        var replies_count: Int?,
        var praises_count: Int?,
        var user: SimpleUser?,
        var created_at: String,
        var reply_target_user: SimpleUser?,
        var parent_id: Int?,
        var has_praise: Boolean
)
