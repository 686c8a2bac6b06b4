/*
 * Holds one page of ActivityEnroll items, not a separate order type, with paging numbers.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListOrder(var page: Int, var total: Int, var page_size: Int, var list: List<ActivityEnroll>)
