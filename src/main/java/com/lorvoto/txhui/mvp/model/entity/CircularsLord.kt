/*
 * Holds an id, role, name, optional company, cover and user fields and a status, and passes them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * eight values in one fixed order, which both must keep.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CircularsLord(
        var id: Int,
        var role: String,
        var name: String,
        var company: String?,
        var company_cover: String?,
        var id_cover: String?,
        var user_id: String?,
        var status: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; id and status use readInt, so they never
     * come back null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents() = 0

    /**
     * with(dest) sends each write to the Parcel; writeString also accepts the nullable strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(role)
        writeString(name)
        writeString(company)
        writeString(company_cover)
        writeString(id_cover)
        writeString(user_id)
        writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularsLord> = object : Parcelable.Creator<CircularsLord> {
            override fun createFromParcel(source: Parcel): CircularsLord = CircularsLord(source)
            override fun newArray(size: Int): Array<CircularsLord?> = arrayOfNulls(size)
        }
    }
}
