package com.lorvoto.txhui.mvp.model.entity

/**
 *
 * 大赛报名的作品 报名表
 */
data class ContestEnroll(
        var score: Int?,
        var rank: Int?,
        var status: Int?,
        var intro: String?,
        var votes_count: Int?,
        var order_id: String,
        var user: SimpleUser,
        var child_star: SimpleChildStar,
        var contest: Contest,
        var contest_area: ContestArea,
        var contest_group: ContestGroup,
        var organization: Organizantion,
        var perform: Perform
)
