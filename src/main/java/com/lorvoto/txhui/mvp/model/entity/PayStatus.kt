package com.lorvoto.txhui.mvp.model.entity

/**
 * 订单支付状态
 */
data class PayStatus(var order_id: String?, var status: Int)
