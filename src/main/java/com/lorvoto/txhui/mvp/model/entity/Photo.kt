/*
 * Holds one photo with its url, type, star and file ids, and parcels them as an int, a string and
 * three more ints in a fixed order. thumb always appends "-min" to url, so "p.jpg" gives
 * "p.jpg-min", whatever host the url points to.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 童星照片 (艺术照/生活照/剧照)
 */
data class Photo(
        var id: Int,
        var url: String,
        var type: Int,
        var child_star_id: Int,
        var file_id: Int
) : Parcelable {
    /** 缩略图 */
    val thumb: String
        get() = url + "-min"

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    /**
     * The order must match the Parcel constructor exactly: id, url, type, child_star_id, then
     * file_id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(url)
        writeInt(type)
        writeInt(child_star_id)
        writeInt(file_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel): Photo = Photo(source)
            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }
}
