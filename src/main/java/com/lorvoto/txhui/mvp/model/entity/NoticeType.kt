/*
 * Notice category whose equality and hash depend only on name, so id and type are ignored.
 */
package com.lorvoto.txhui.mvp.model.entity

data class NoticeType(var id:Int, var name:String, var type:Int){
    override fun equals(other: Any?): Boolean {
        return (other as NoticeType).name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
