/*
 * Holds a partner role's id and nullable name and parcels them as an int followed by a string,
 * which the Parcel constructor reads in the same order.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 合伙人角色
 */
data class Partner(
        var id: Int,
        var name: String?
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            override fun createFromParcel(source: Parcel): Partner = Partner(source)
            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }
}
