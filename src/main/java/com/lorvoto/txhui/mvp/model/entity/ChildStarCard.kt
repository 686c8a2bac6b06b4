/*
 * Holds one model card with its file, its praise and comment counts and whether the current user
 * has praised it, and can be parcelled. The Parcel constructor reads the seven fields in the order
 * writeToParcel writes them. file is nested through FileBean's own parceling.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 模卡. Two cards are equal when their ids are, so a card built from an id alone finds its
 * entry in a list.
 */
data class ChildStarCard(
        var id: Int,
        var name: String? = null,
        var file: FileBean? = null,
        var praises_count: Int? = null,
        var comments_count: Int? = null,
        var has_praise: Boolean? = null,
        var created_at: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readParcelable<FileBean>(FileBean::class.java.classLoader),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString()
    )

    /**
     * Other fields are ignored, so a card fetched again with new counts still equals an older
     * copy.
     */
    override fun equals(other: Any?): Boolean = other is ChildStarCard && other.id == id

    /**
     * Hashing by id keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        // file may be null; writeParcelable then writes a null marker, and readParcelable returns
        // null.
        writeParcelable(file, flags)
        writeValue(praises_count)
        writeValue(comments_count)
        writeValue(has_praise)
        writeString(created_at)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildStarCard> = object : Parcelable.Creator<ChildStarCard> {
            override fun createFromParcel(source: Parcel): ChildStarCard = ChildStarCard(source)
            override fun newArray(size: Int): Array<ChildStarCard?> = arrayOfNulls(size)
        }
    }
}
