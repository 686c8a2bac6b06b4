/*
 * Holds a contest stage's nullable description and start/end time strings.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ContestProcess(
        var id :Int?,
        var name:String?,
        var description : String?,
        var start_at:String?,
        var end_at:String?
)
