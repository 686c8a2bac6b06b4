/*
 * Holds one user's identifiers, profile details and token data as mutable, non-null strings.
 */
package com.lorvoto.txhui.mvp.model.entity

data class WXUser(
    var unionid: String,
    var userID: String,
    var icon: String,
    var expiresTime: String,
    var token: String,
    var nickname: String,
    var city : String,
    var gender : String,
    var province : String,
    var openid: String,
    var refresh_token: String,
    var expiresIn: String,
    var country: String)
