/*
 * Carries one activity with its schedule, age range, requirement flags and fee list, and makes it
 * Parcelable so it can travel between Android components. The Parcel constructor reads the 26
 * properties in exactly the order writeToParcel writes them, and the companion CREATOR connects
 * the two for the framework. Adding, removing or reordering a property means editing both lists in
 * step, or every later field is read from the wrong position.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 活动; fees 为其收费套餐 (空表示免费)
 */
data class Activity(
        var id: Int,
        var type: String?,
        var title: String?,
        var cover: String?,
        var address: String,
        var contact: String?,
        var description: String?,
        var price: Int?,
        var min_age: Int?,
        var max_age: Int?,
        var start_at: String?,
        var end_at: String?,
        var deadline_at: String?,
        var created_at: String?,
        var status: Int?,
        var views_count: Int,
        var enrolls_count: Int?,
        var require_vip: Int?,
        var require_gender: Int?,
        var require_age: Int?,
        var require_city: Int?,
        var require_id_number: Int?,
        var require_photo: Int?,
        var require_phone: Int?,
        var require_wechat: Int?,
        var fees: List<ActivityFee>
) : Parcelable {
    /**
     * id and views_count are non-null and use readInt. The nullable Ints use readValue, which
     * reads back the type tag written by writeValue, so a null stays null instead of becoming 0.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.createTypedArrayList(ActivityFee.CREATOR)
    )

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(type)
        writeString(title)
        writeString(cover)
        writeString(address)
        writeString(contact)
        writeString(description)
        // writeValue pairs with the readValue at the same position in the constructor. Using
        // writeInt here would lose null and shift the read of every later field.
        writeValue(price)
        writeValue(min_age)
        writeValue(max_age)
        writeString(start_at)
        writeString(end_at)
        writeString(deadline_at)
        writeString(created_at)
        writeValue(status)
        writeInt(views_count)
        writeValue(enrolls_count)
        writeValue(require_vip)
        writeValue(require_gender)
        writeValue(require_age)
        writeValue(require_city)
        writeValue(require_id_number)
        writeValue(require_photo)
        writeValue(require_phone)
        writeValue(require_wechat)
        // Fees go out as a typed list and come back through ActivityFee.CREATOR, so ActivityFee
        // must itself be Parcelable.
        writeTypedList(fees)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Activity> = object : Parcelable.Creator<Activity> {
            override fun createFromParcel(source: Parcel): Activity = Activity(source)
            // Used when arrays are unparcelled: returns an array of the requested size filled with
            // nulls.
            override fun newArray(size: Int): Array<Activity?> = arrayOfNulls(size)
        }
    }
}
