/*
 * Holds a title, content text and an Int imgID for one privilege entry.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Privilege(
    var title: String, var content: String, var imgID: Int
)
