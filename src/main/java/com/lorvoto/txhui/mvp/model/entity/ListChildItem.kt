/*
 * Pairs a list of ChildItem with page, page_size and total integers, all non-null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListChildItem(
        var page: Int,
        var page_size: Int,
        var total: Int,
        var list: List<ChildItem>
)
