/*
 * Pairs a list of Activity with page, page_size and total integers, all non-null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListActivity(
        var page: Int,
        var page_size: Int,
        var total: Int,
        var list: List<Activity>
)
