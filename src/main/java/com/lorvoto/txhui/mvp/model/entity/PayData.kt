package com.lorvoto.txhui.mvp.model.entity

/**
 * 支付数据: 订单号与支付页地址 (options.url)
 */
data class PayData(var order_id: String, var options: Options)
