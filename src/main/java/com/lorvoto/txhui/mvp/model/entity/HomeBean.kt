package com.lorvoto.txhui.mvp.model.entity

/**
 * Every section is a non-null list, so an empty section is an empty list rather than null.
 */
data class HomeBean(
        var circulars: List<Advert>, //通知信息
        var activities: List<Advert>, //最新活动
        var contests: List<Advert>, //历年战绩
        var ads: List<Advert>, //广告信息
        var goods: List<Empty>, //热卖商品
        var products: List<Empty> //热卖服务
)
