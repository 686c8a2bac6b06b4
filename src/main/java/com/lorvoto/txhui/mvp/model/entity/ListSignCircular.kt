/*
 * Holds one page of SignCircular items with its paging counters.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListSignCircular(
    var page_size:Int,
    var page:Int,
    var total:Int,
    var list:List<SignCircular>

)
