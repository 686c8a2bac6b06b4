/*
 * Type code and optional payload that Notice reads to choose its list item type.
 */
package com.lorvoto.txhui.mvp.model.entity

data class NoticeExtra(var type:Int,var data: NoticeData?)
