/*
 * Advert whose bigImage appends -big to cover, so a null cover yields the text null-big.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Advert(
        var id :Int,
        var type: Int?,
        var location: Int?,
        var index: Int?,
        var title: String?,
        var cover: String?,
        var data: AdvertData
        ){
        //大图地址
        val bigImage: String
            get() = this.cover + "-big"
}
