package com.lorvoto.txhui.mvp.model.entity

/**
 * 大赛报名的节目
 */
data class Perform(var id: Int, var name: String?)
