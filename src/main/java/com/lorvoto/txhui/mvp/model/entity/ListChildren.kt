/*
 * Pairs a list of ChildStar with page, page_size and total integers, all non-null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListChildren(
        var page: Int,
        var page_size: Int,
        var total: Int,
        var list: List<ChildStar>
)
