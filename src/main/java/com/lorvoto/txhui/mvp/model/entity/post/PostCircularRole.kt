/*
 * Describes one role within a post. The empty constructor keeps the field defaults. The full
 * constructor sets every field except vip_price, which stays 0.
 */
package com.lorvoto.txhui.mvp.model.entity.post

class PostCircularRole {
    var name: String = ""
    var min_age: Int? = 0
    var gender: Int = 0
    var max_age: Int? = 0
    var total: Int = 0
    var min_height: Int? = 0
    var max_height: Int? = 0
    var intro: String = ""   // 简介
    var price: Int = 0
    var vip_price: Int = 0

    constructor()

    // 元转换为分, 非正数原样保留
    constructor(
        name: String,
        price: Float,
        gender: Int,
        total: Int,
        minAge: Int?,
        maxAge: Int?,
        minHeight: Int?,
        maxHeight: Int?,
        intro: String
    ) {
        this.name = name
        // For example, 12.5 becomes 1250, -3.7 is truncated toward zero to -3, and 0 stays 0.
        this.price = if(price > 0) {
            (price * 100).toInt()
        }else {
            price.toInt()
        }
        this.gender = gender
        this.max_age = maxAge
        this.min_age = minAge
        this.min_height = minHeight
        this.max_height = maxHeight
        this.total = total
        this.intro = intro
    }

}
