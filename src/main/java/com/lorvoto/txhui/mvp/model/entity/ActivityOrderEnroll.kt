/*
 * Pairs optional payment data with an activity enrollment record.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ActivityOrderEnroll(
        //支付数据
        var pay_data: PayData?,//支付数据,
        //活动报名信息
        var activity_enroll: ActivityEnroll

)
