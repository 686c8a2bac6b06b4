/*
 * Holds one page of CircularEnroll items, with paging numbers and a total count.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListCircularEnroll(var page_size: Int, var page: Int, var total: Int, var list: List<CircularEnroll>)
