/*
 * Holds one page of Notice items, with its page number, page size and total.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListNotice(var total: Int, var page: Int, var page_size: Int, var list: List<Notice>)
