package com.lorvoto.txhui.app

/**
 * 发现评论数变化传值: discoveryID is the id of the discovery item commented on, num the comments
 * added to it.
 */
data class DiscoveryCommentEvent(val discoveryID: Int, val num: Int) {
}
