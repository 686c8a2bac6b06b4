/*
 * Holds a praise record: an Int id, a type string, a target_id string and a SimpleUser.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Praise(
    var id: Int,
    var type: String,
    var target_id: String,
    var user: SimpleUser
)
