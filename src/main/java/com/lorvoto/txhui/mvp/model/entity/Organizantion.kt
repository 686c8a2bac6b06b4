/*
 * Holds an organization's id, name, logo, owner and address and parcels them as one int followed
 * by four strings. The Parcel constructor reads them in that same order, and any of the strings
 * may be null.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 机构 (亲子/培训/经纪/星探)
 */
data class Organizantion(
        var id: Int,
        var name: String?,
        var logo: String?,
        var owner: String?,
        var address: String?
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The order here must match the Parcel constructor exactly; swapping two writeString calls
     * would swap those fields after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(logo)
        writeString(owner)
        writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Organizantion> = object : Parcelable.Creator<Organizantion> {
            override fun createFromParcel(source: Parcel): Organizantion = Organizantion(source)
            override fun newArray(size: Int): Array<Organizantion?> = arrayOfNulls(size)
        }
    }
}
