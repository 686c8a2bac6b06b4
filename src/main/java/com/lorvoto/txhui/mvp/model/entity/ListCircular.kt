/*
 * Holds one page of Circular items, with its page number, page size and total.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListCircular(var page: Int, var page_size: Int, var total: Int, var list: List<Circular>)
