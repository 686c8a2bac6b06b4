/*
 * Holds one page of Comment items, with its page number, page size and total.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListComment(var page: Int, var total: Int, var page_size: Int, var list: List<Comment>)
