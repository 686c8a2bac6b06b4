/*
 * Holds one circular with its pricing, schedule, requirement flags, enrolment state, publishing
 * user and optional lord, and makes it Parcelable. The Parcel constructor and writeToParcel walk
 * the same 25 properties in the same order, and CREATOR links them for the framework. Changing one
 * side without the other shifts every later read.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 通告 (circular_type 1) 或付费演 (其他值)
 */
data class Circular(
        var id: Int,
        var circular_type: Int?,
        var type: String?,
        var title: String?,
        var description: String?,
        var intro: String?,
        var address: String?,
        var contact: String?,
        var price: Int,
        var refund: Int?,
        var cycle: String?,
        var video_platform: String?,
        var start_at: String?,
        var deadline_at: String?,
        var created_at: String?,
        var status: Int?,
        var index: Int?,
        var enrolls_count: Int?,
        var require_interview: Int?,
        var require_vip: Int?,
        var require_verify: Int?,
        var has_enroll: Boolean,
        var user: SimpleUser,
        var circular_lord: CircularsLord?,
        var license: String? = null
) : Parcelable {
    /**
     * Nullable Ints are read with readValue so null survives. id and price are non-null and use
     * readInt, matching the writeInt calls.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readInt() == 1,
            source.readParcelable<SimpleUser>(SimpleUser::class.java.classLoader),
            source.readParcelable<CircularsLord>(CircularsLord::class.java.classLoader),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeValue(circular_type)
        writeString(type)
        writeString(title)
        writeString(description)
        writeString(intro)
        writeString(address)
        writeString(contact)
        writeInt(price)
        writeValue(refund)
        writeString(cycle)
        writeString(video_platform)
        writeString(start_at)
        writeString(deadline_at)
        writeString(created_at)
        writeValue(status)
        writeValue(index)
        writeValue(enrolls_count)
        writeValue(require_interview)
        writeValue(require_vip)
        writeValue(require_verify)
        // The Boolean is stored as an int, 1 or 0, and the constructor turns it back with
        // readInt() == 1. Any other value would read as false.
        writeInt(if (has_enroll) 1 else 0)
        // user and circular_lord are nested parcelables, so SimpleUser and CircularsLord must be
        // Parcelable. A null circular_lord is written as a null marker and comes back as null.
        writeParcelable(user, flags)
        writeParcelable(circular_lord, flags)
        // license goes last. It has a default, so callers of the primary constructor may leave it
        // out, but the parcel still always carries it.
        writeString(license)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Circular> = object : Parcelable.Creator<Circular> {
            // Delegates to the Parcel constructor, which consumes the fields in the order
            // writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Circular = Circular(source)
            override fun newArray(size: Int): Array<Circular?> = arrayOfNulls(size)
        }
    }
}
