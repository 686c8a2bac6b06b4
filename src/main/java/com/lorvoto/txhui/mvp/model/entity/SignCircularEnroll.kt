/*
 * Carries an enrollment record (status, order id, creation time, role and child star) across
 * Android Parcels. writeToParcel writes the five fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class SignCircularEnroll(
        var status: Int,
        var order_id: String,
        var created_at: String,
        var circular_role: CircularRole?,
        var child_star: ChildStar

): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later field.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readParcelable<CircularRole>(CircularRole::class.java.classLoader),
            source.readParcelable<ChildStar>(ChildStar::class.java.classLoader)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(order_id)
        writeString(created_at)
        writeParcelable(circular_role, 0)
        writeParcelable(child_star, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignCircularEnroll> = object : Parcelable.Creator<SignCircularEnroll> {
            override fun createFromParcel(source: Parcel): SignCircularEnroll = SignCircularEnroll(source)
            override fun newArray(size: Int): Array<SignCircularEnroll?> = arrayOfNulls(size)
        }
    }
}
