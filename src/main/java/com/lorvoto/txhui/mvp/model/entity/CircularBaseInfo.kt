/*
 * Mutable holder of six summary values; only addr is nullable.
 */
package com.lorvoto.txhui.mvp.model.entity

class CircularBaseInfo (
 var title:String,
 var contact:String,
 var date:String,
 var addr:String?,
 var price:Int,
 var interview:Int
)
