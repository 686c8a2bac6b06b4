/*
 * Nullable payload of a notice's extra. Notice reads its ad field to pick advert item types.
 */
package com.lorvoto.txhui.mvp.model.entity

data class NoticeData(var user: SimpleUser?,var circular_enroll:CircularEnroll?,var status:Boolean?,var contest: Contest?,var activity:Activity?
                      ,var url:String?,var ad:Advert?)
