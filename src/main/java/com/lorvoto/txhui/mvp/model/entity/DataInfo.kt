/*
 * Groups a collected flag with lists of videos, award, shoot and perform experiences, three photo
 * lists and cards, all reassignable.
 */
package com.lorvoto.txhui.mvp.model.entity

data class DataInfo(var collected: Boolean, var videos: ListDynamic, var award_experiences: ListDynamic,
                    var shoot_experiences: ListDynamic, var perform_experiences: ListDynamic,
                    var art_photos: ListPhoto, var life_photos: ListPhoto, var drama_photos: ListPhoto,
                    var cards: ListCard)
