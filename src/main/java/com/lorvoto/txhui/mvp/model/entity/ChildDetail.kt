/*
 * Combines a star child record with its accompanying info data.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ChildDetail(
        var child_star:ChildStar,
        var info:DataInfo
)
