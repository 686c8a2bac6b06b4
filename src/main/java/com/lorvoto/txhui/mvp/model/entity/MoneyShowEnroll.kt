/*
 * Pairs a CircularEnroll with a PayData object, both non-null, in one value.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MoneyShowEnroll(var circular_role: CircularEnroll, var pay_data: PayData)
