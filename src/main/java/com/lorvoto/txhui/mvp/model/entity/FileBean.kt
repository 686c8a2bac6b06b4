/*
 * Holds a server file's id, url and optional extra, and parcels them as an int and two strings.
 * oneFrame appends a fixed query to url, so "v.mp4" becomes "v.mp4?vframe/jpg/offset/0".
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 服务器上的文件; 视频文件的 extra 带时长 (秒)
 */
data class FileBean(
        var id: Int,
        var url: String,
        var extra: Extra?
) : Parcelable {
    /** 视频首帧 (七牛 vframe) */
    val oneFrame: String
        get() = "$url?vframe/jpg/offset/0"

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString()?.let { Extra(it) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(url)
        // Only the extra's duration is parcelled. A null extra and an Extra whose duration is null
        // both read back as a null extra.
        writeString(extra?.duration)
    }

    data class Extra(var duration: String?)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileBean> = object : Parcelable.Creator<FileBean> {
            override fun createFromParcel(source: Parcel): FileBean = FileBean(source)
            override fun newArray(size: Int): Array<FileBean?> = arrayOfNulls(size)
        }
    }
}
