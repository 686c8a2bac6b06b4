/*
 * Models one role in a circular, with its limits, enroll state and a price kept in raw units but
 * read divided by 100, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, and writing scales the
 * price back up so a round trip keeps the raw value.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorvoto.txhui.utils.AppConstants

/**
 * As a data class, equals, hashCode and copy use only these constructor values, so a price set
 * through Gson is neither compared nor copied.
 */
data class CircularRole(
        var id: Int?,
        var intro: String?,
        private val _price: Float,
        var vip_price: Float?,
        var total: Int?,
        var gender: Int?,
        var name: String?,
        var min_height: Int?,
        var max_height: Int?,
        var max_age: Int?,
        var min_age: Int?,
        var has_enroll: Boolean,
        var enrolls_count: Int?
) : Parcelable {
    // Falls back to the constructor price when unset; values other than the two markers are divided by 100
    @SerializedName("price")
    var price = 0f
        get() {
            // Gson fills this backing field from "price"; a constructor or Parcel build leaves it
            // 0f, so the raw _price is used, e.g. _price 1250 reads as 12.5.
            val value = if (field == 0f) _price else field
            return if (value != AppConstants.getPriceNegotiable() && value != AppConstants.getPriceSelfQuote()) {
                value / 100
            } else {
                value
            }
        }

    /**
     * Reads the raw, unscaled price back into _price, so the getter divides it again; readValue
     * brings a written null back as null.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readFloat(),
            source.readValue(Float::class.java.classLoader) as Float?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            1 == source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(intro)
        // The getter returns the scaled price, so it is multiplied by 100 to store the raw amount
        // the Parcel constructor expects, e.g. 12.5 becomes 1250; the two marker values pass
        // unchanged.
        val shownPrice = price
        dest.writeFloat(if (shownPrice != AppConstants.getPriceNegotiable() && shownPrice != AppConstants.getPriceSelfQuote()) shownPrice * 100 else shownPrice)
        dest.writeValue(vip_price)
        dest.writeValue(total)
        dest.writeValue(gender)
        dest.writeString(name)
        dest.writeValue(min_height)
        dest.writeValue(max_height)
        dest.writeValue(max_age)
        dest.writeValue(min_age)
        dest.writeInt(if (has_enroll) 1 else 0)
        dest.writeValue(enrolls_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularRole> = object : Parcelable.Creator<CircularRole> {
            override fun createFromParcel(source: Parcel): CircularRole {
                return CircularRole(source)
            }

            override fun newArray(size: Int): Array<CircularRole?> {
                return arrayOfNulls(size)
            }
        }
    }
}
