/*
 * Holds one page of Discovery items, with its page number, page size and total.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ListDiscovery(var page: Int, var page_size: Int, var total: Int, var list: List<Discovery>)
