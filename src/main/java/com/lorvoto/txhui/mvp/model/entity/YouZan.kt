/*
 * Pairs one cookie key and value with an access token, all as strings.
 */
package com.lorvoto.txhui.mvp.model.entity

data class YouZan (
    var cookie_value: String,
    var cookie_key: String,
    var access_token: String
)
