/*
 * Groups adverts, recommended, liked and nearby activity lists plus images into one value.
 */
package com.lorvoto.txhui.mvp.model.entity

data class ActivityIndex(
        var ads: List<Advert>,
        var recommends: List<Activity>,
        var likes: List<Activity>,
        var nears: List<Activity>,
        var images: Images
)
