/*
 * Holds one page of CircularEnrollSignChild items, with paging numbers and a total count.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListCircularEnrollSignChild(var page_size: Int, var page: Int, var total: Int, var list: List<CircularEnrollSignChild>)
