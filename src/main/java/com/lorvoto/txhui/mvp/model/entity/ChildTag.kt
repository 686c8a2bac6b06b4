package com.lorvoto.txhui.mvp.model.entity

/**
 * 童星标签 (推荐标签与才艺)
 */
data class ChildTag(var id: Int, var name: String)
