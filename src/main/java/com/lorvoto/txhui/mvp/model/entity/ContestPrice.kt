/*
 * Holds a contest price entry with nullable regular and VIP prices.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ContestPrice(
        var id :Int?,
        var name:String?,
        var price : Int?,
        var vip_price:Int?
)
