package com.lorvoto.txhui.mvp.model.entity

/**
 * Weight, height and shore are whole numbers; birth is kept as text.
 */
data class AddChildInfo(
        //名字
        var name: String,

        //体重
        var weight:Int,
        //身高
        var height:Int,
        //鞋码
        var shore:Int,
        //出生日期
        var birth:String,
        //祖籍
        var addr:String,
        //性别
        var sex:Int,
        //民族
        var nation:Int

)
