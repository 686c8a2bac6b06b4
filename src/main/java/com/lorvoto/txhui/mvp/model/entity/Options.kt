/*
 * Data holder for two nullable strings, url and book_key.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Options(var url:String?,var book_key:String?)
