/*
 * Groups vip, system and official notice summaries plus an optional meiqiaMessage.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MainNotice(
    var vip :MainNoticeChild,
    var system:MainNoticeChild,
    var official:MainNoticeChild,
    var meiqiaMessage:MainNoticeRealMessage?
)
