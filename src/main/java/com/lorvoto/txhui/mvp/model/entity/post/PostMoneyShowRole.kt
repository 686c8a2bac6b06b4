/*
 * Describes one role within a post. Unlike PostCircularRole, its full constructor also sets
 * vip_price, and it converts both prices whatever their sign.
 */
package com.lorvoto.txhui.mvp.model.entity.post

class PostMoneyShowRole {
    var name: String = ""
    var min_age: Int? = 0
    var max_age: Int? = 0
    var total: Int = 0
    var min_height: Int? = 0
    var max_height: Int? = 0
    var intro: String = ""   // 简介
    var price: Int = 0
    var vip_price: Int = 0
    var gender: Int = 0


    constructor()

    // 元转换为分
    constructor(
        name: String,
        price: Float,
        vipPrice: Float,
        total: Int,
        gender: Int,
        minAge: Int?,
        maxAge: Int?,
        minHeight: Int?,
        maxHeight: Int?,
        intro: String
    ) {
        this.name = name
        // Multiplies by 100, then truncates toward zero, so 12.5 gives 1250 and -0.5 gives -50;
        // vipPrice on the next line is converted the same way.
        this.price = (price * 100).toInt()
        this.vip_price = (vipPrice * 100).toInt()
        this.max_age = maxAge
        this.min_age = minAge
        this.min_height = minHeight
        this.max_height = maxHeight
        this.total = total
        this.gender = gender
        this.intro = intro
    }

}
