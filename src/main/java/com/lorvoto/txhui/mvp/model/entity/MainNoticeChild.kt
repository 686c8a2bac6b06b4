/*
 * Pairs a count with a Notice that may be null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MainNoticeChild(
    var count:Int,
    var notice:Notice?
)
