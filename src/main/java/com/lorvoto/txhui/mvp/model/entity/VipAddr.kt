/*
 * Pairs optional Options with an optional order id; either may be null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class VipAddr(
        var options: Options?,
        var order_id: String?
)
