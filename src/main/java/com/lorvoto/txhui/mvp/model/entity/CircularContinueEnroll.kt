/*
 * Pairs an enrollment with payment data, which may be null.
 */
package com.lorvoto.txhui.mvp.model.entity

data class CircularContinueEnroll (var pay_data:PayData?,var circular_enroll:CircularEnroll)
