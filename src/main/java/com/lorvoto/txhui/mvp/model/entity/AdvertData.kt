/*
 * Advert payload holding nullable activity, notice, contest, URL and star child targets.
 */
package com.lorvoto.txhui.mvp.model.entity

data class AdvertData(
        //活动
        var activity: Activity?,

        //通知
        var circular: Circular?,

        //比赛
        var contest: Contest?,

        //普通链接
        var url: String?,
        //明星宝宝
        var child_star: ChildStar?




)
