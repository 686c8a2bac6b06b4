/*
 * Holds nullable criteria: sex, address, minimum and maximum age and height, nation, type and
 * integer tags.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ChildFiltInfo(
    var sex : Int?,
    var addr : String?,
    var maxAge : Int?,
    var minAge : Int?,
    var maxHeight : Int?,
    var minHeight: Int?,
    var nation: Int?,
    var type: Int?,
    var tags: List<Int>?)
