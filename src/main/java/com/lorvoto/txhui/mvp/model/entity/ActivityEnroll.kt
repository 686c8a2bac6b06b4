/*
 * Holds one enrollment record for an activity and moves it across Android Parcels. The record
 * carries contact fields, status, an order id, the enrolling user, the activity, an optional fee
 * tier and the enrolled children. The secondary constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR hands that constructor to the framework. The nested user,
 * activity and fee objects go through their own Parcelable code, and the child list goes through
 * ActivityEnrollChild.CREATOR.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivityEnroll(
        var id: Int,
        var quantity: Int?,
        var phone: String?,
        var address : String?,
        var wechat: String?,
        var comment: String?,
        var status: Int,
        var order_id: String,
        var created_at: String,
        var user: SimpleUser,
        var activity: Activity,
        var activity_fee: ActivityFee?,
        var child_stars: List<ActivityEnrollChild>
) : Parcelable {
    /**
     * quantity is read with readValue, so a null written by writeValue comes back as null rather
     * than 0; activity_fee can likewise come back null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readParcelable<SimpleUser>(SimpleUser::class.java.classLoader),
            source.readParcelable<Activity>(Activity::class.java.classLoader),
            source.readParcelable<ActivityFee>(ActivityFee::class.java.classLoader),
            source.createTypedArrayList(ActivityEnrollChild.CREATOR)
    )

    /**
     * Identity rests on id alone, matching hashCode, so two records with the same id but a
     * different status count as one in sets and as map keys.
     */
    override fun equals(other: Any?): Boolean {
        return (other as ActivityEnroll).id == this.id
    }

    override fun hashCode(): Int = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeValue(quantity)
        writeString(phone)
        writeString(address)
        writeString(wechat)
        writeString(comment)
        writeInt(status)
        writeString(order_id)
        writeString(created_at)
        writeParcelable(user, 0)
        writeParcelable(activity, 0)
        writeParcelable(activity_fee, 0)
        writeTypedList(child_stars)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityEnroll> = object : Parcelable.Creator<ActivityEnroll> {
            override fun createFromParcel(source: Parcel): ActivityEnroll = ActivityEnroll(source)
            override fun newArray(size: Int): Array<ActivityEnroll?> = arrayOfNulls(size)
        }
    }
}
