/*
 * Pairs a notice type code with extra data that may wrap a Notice.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MessageNotice(var type: Int, var extra: MessageNoticeExtra)
