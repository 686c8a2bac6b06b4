/*
 * Holds a post's fields plus an optional PostMoneyShowRole list. Only license has a default, 0,
 * and the later parameters have none, so only named-argument calls can omit it.
 */
package com.lorvoto.txhui.mvp.model.entity.post

data class PostMoneyShow(
    var title: String,
    var description: String,
    var type_id: Int,
    var deadline_at: String,
    var address: String?,
    var require_interview: Int?,
    var contact: String,

    var refund: Int,   // 退款
    var exclusive: Int,   // 专属
    var intro: String,   // 简介
    var video_platform: String,

    var license: Int?=0,
    var start_at: String,   // 开始日期
    var cycle: String,

    var fee_rate: Int,
    var circular_roles: List<PostMoneyShowRole>?
)
