package com.lorvoto.txhui.app

/**
 * 消息类型变化传值
 */
data class MessageReduce(val count: Int, val type: Int?) {
}
