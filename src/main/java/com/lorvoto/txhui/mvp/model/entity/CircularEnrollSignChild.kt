/*
 * Has the same fields as CircularEnroll but no Parcelable support, plus isChoose, a nullable flag
 * that defaults to false.
 */
package com.lorvoto.txhui.mvp.model.entity

data class CircularEnrollSignChild(
    var id: Int,
    var intro: String,
    var price: Int,
    var status:Int,
    var order_id:String,
    var child_star: ChildStar,
    var user: SimpleUser,
    var circular: Circular,
    var circular_role: CircularRole,
    var created_at: String,
    var isChoose:Boolean? =false
)
