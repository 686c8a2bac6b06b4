/*
 * Pairs a cover string with the activity post it accompanies.
 */
package com.lorvoto.txhui.mvp.model.entity.post

data class PostActivityTempBean(
    var cover: String,
    var postBean: PostActivityBean
)
