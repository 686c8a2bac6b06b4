/*
 * Pairs a Circular with its SignCircularEnroll list and makes the pair parcelable. writeToParcel
 * writes circular first and then enrolls, and the Parcel constructor reads them back in that
 * order; CREATOR lets Android rebuild instances.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class SignCircular(
    var circular: Circular,
    var enrolls: List<SignCircularEnroll>
) : Parcelable{
    /**
     * Both properties are non-null, so the !! assertions throw if the parcel yields null for
     * either value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Circular::class.java.classLoader)!!,
        parcel.createTypedArrayList(SignCircularEnroll.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(circular, 0)
        parcel.writeTypedList(enrolls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignCircular> = object : Parcelable.Creator<SignCircular> {
            override fun createFromParcel(parcel: Parcel): SignCircular {
                return SignCircular(parcel)
            }

            override fun newArray(size: Int): Array<SignCircular?> {
                return arrayOfNulls(size)
            }
        }
    }


}
