/*
 * Holds basic merchant fields, all nullable, so any of them may be absent.
 */
package com.lorvoto.txhui.mvp.model.entity

data class Merchant(var id: Int?, var logo: String?, var name: String?)
