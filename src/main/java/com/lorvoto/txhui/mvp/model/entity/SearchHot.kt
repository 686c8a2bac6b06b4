/*
 * Holds one search keyword paired with an integer count.
 */
package com.lorvoto.txhui.mvp.model.entity

data class SearchHot(
    var keyword: String,
    var count: Int
)
