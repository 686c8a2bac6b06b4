/*
 * Pairs a contest area's id with its name; either may be null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ContestArea(
        var id: Int?,
        var name: String?
)
