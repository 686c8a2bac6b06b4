/*
 * Makes three nullable role references parcelable so a RoleParent can be passed between Android
 * components. writeToParcel and the Parcel constructor must agree on field order, and CREATOR is
 * how Android rebuilds an instance.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class RoleParent(
    var partner: Partner?,
    var circulars_lord: CircularsLord?,
    var organization: Organizantion?
) : Parcelable{
    /**
     * Reads the fields in the order they were written; a field written as null comes back as null,
     * which the nullable properties accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Partner::class.java.classLoader),
        parcel.readParcelable(CircularsLord::class.java.classLoader),
        parcel.readParcelable(Organizantion::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(partner, flags)
        parcel.writeParcelable(circulars_lord, flags)
        parcel.writeParcelable(organization, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleParent> = object : Parcelable.Creator<RoleParent> {
            override fun createFromParcel(parcel: Parcel): RoleParent {
                return RoleParent(parcel)
            }

            override fun newArray(size: Int): Array<RoleParent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
