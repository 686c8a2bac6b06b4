/*
 * Holds one page of CircularRole items, with its page number, page size and total.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListCircularRole(var page_size: Int, var page: Int, var total: Int, var list: List<CircularRole>)
