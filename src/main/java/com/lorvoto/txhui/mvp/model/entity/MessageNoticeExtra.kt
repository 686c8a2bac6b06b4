/*
 * Wraps an optional Notice, so callers must handle a null notice.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MessageNoticeExtra(var notice: Notice?)
