/*
 * Holds one page of Praise items with its paging counters.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListPraise(
    var page:Int,
    var total :Int,
    var page_size:Int,
    var list:List<Praise>
)
