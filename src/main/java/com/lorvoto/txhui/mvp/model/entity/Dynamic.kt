/*
 * Holds one post with its content, files, counters, praise state and optional photo list, and
 * parcels itself field by field in one fixed order. thumb picks a cover from the files: an empty
 * list gives "", otherwise the first file's oneFrame. files is non-null while photos may be null,
 * and each list is nested through the item class's own CREATOR.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 童星动态 (视频与经历); 视频动态的第一个文件是视频
 */
data class Dynamic(
        var id: Int,
        var content: String?,
        var index: Int?,
        var files: List<FileBean>,
        var views_count: Int?,
        var praises_count: Int?,
        var comments_count: Int?,
        var collects_count: Int?,
        var has_praise: Boolean?,
        var created_at: String?,
        var photos: List<Photo>? = null
) : Parcelable {
    /** 封面: 第一个文件的首帧 */
    val thumb: String
        get() = if (files.isEmpty()) "" else files[0].oneFrame

    /**
     * Reads back in writeToParcel's order. Nullable counters and has_praise use readValue so nulls
     * stay null, and files and photos are rebuilt with FileBean.CREATOR and Photo.CREATOR.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.createTypedArrayList(FileBean.CREATOR),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.createTypedArrayList(Photo.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(content)
        writeValue(index)
        // A typed list writes its size followed by each FileBean, which the constructor reads back
        // with createTypedArrayList.
        writeTypedList(files)
        writeValue(views_count)
        writeValue(praises_count)
        writeValue(comments_count)
        writeValue(collects_count)
        writeValue(has_praise)
        writeString(created_at)
        // A null photos list is written as a length of -1, and createTypedArrayList then returns
        // null, so null survives the round trip.
        writeTypedList(photos)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dynamic> = object : Parcelable.Creator<Dynamic> {
            override fun createFromParcel(source: Parcel): Dynamic = Dynamic(source)
            override fun newArray(size: Int): Array<Dynamic?> = arrayOfNulls(size)
        }
    }
}
