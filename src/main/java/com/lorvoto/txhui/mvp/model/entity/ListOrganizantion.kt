/*
 * Holds one page of Organizantion items with its paging counters.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListOrganizantion(
    var page:Int,
    var page_size:Int,
    var total:Int,
    var list:List<Organizantion>
)
