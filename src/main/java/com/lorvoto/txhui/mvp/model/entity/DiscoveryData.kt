/*
 * Payload for a Discovery entry; any of its four references may be null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class DiscoveryData(var user: SimpleUser?, var dynamic: Dynamic?, var child_star_card: ChildStarCard?, var child_star: ChildStar?)
