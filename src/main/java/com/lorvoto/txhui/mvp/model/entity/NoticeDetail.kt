package com.lorvoto.txhui.mvp.model.entity

/**
 * 通告详情的一段: type 为 "text" 或 "image", content 为文字或图片地址
 */
data class NoticeDetail(var type: String?, var content: String?)
