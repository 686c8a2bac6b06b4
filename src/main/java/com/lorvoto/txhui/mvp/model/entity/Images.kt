/*
 * Holds four non-null String fields; the data class derives equality from all four.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Images(
        var news: String,
        var recommends: String,
        var weekend: String,
        var vip: String
)
