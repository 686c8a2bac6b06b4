/*
 * Holds a contest group's nullable name, gender and age bounds.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ContestGroup(
        var id :Int?,
        var name:String?,
        var gender : Int?,
        var max_age:Int?,
        var min_age:Int?
)
