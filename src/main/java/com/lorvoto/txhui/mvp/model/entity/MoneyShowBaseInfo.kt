/*
 * Holds a paid show listing's base details as plain values; addr is the only nullable field.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MoneyShowBaseInfo(
        var title: String,
        var shootTime: String,
        var shootAround: String,
        var deadline_at: String,
        var addr: String?,
        var typeID: Int,
        var platform: String,
        var contact: String,
        var refund: Int,
        var intro: String,
        var price: Int)
