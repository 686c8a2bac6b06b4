/*
 * Enrollment record that Android can pass through a Parcel. The Parcel constructor reads fields in
 * the same order that writeToParcel writes them, and CREATOR lets the platform rebuild instances.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CircularEnroll(
    var id: Int,
    var intro: String,
    var price: Int?,
    var status: Int,
    var child_star: ChildStar,
    var user: SimpleUser,
    var circular: Circular,
    var circular_role: CircularRole,
    var created_at: String,
    var order_id:String
):Parcelable{
    /**
     * Reads must follow writeToParcel's order exactly; price is read as a boxed value so a null
     * price survives.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readInt(),
            source.readParcelable<ChildStar>(ChildStar::class.java.classLoader),
            source.readParcelable<SimpleUser>(SimpleUser::class.java.classLoader),
            source.readParcelable<Circular>(Circular::class.java.classLoader),
            source.readParcelable<CircularRole>(CircularRole::class.java.classLoader),
            source.readString(),
            source.readString()
    )
    override fun describeContents() = 0
    /**
     * A field added here needs the same position in the constructor above, or every later read is
     * misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(intro)
        writeValue(price)
        writeInt(status)
        // writeParcelable stores each nested object's class name, so each nested type must itself
        // be Parcelable.
        writeParcelable(child_star, 0)
        writeParcelable(user, 0)
        writeParcelable(circular, 0)
        writeParcelable(circular_role, 0)
        writeString(created_at)
        writeString(order_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularEnroll> = object : Parcelable.Creator<CircularEnroll> {
            override fun createFromParcel(source: Parcel): CircularEnroll = CircularEnroll(source)
            override fun newArray(size: Int): Array<CircularEnroll?> = arrayOfNulls(size)
        }
    }
}
