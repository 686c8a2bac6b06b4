/*
 * Describes one child attached to an enrollment and lets it pass through Android Parcels, with
 * value equality over all eight fields. The Parcel constructor and writeToParcel must list the
 * fields in the same order, so a field added to one needs the same slot in the other. CREATOR is
 * what an enrollment uses to rebuild its list of children.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivityEnrollChild(
        var id: Int,
        var gender: String?,
        var birthday: String?,
        var name: String?,
        var child_star_id: Int?,
        var id_number: String?,
        var photo: String?,
        var address: String?
) : Parcelable {
    /**
     * child_star_id uses readValue, so a null written by writeValue survives the round trip; the
     * String fields also come back null when they were written as null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(gender)
        writeString(birthday)
        writeString(name)
        writeValue(child_star_id)
        writeString(id_number)
        writeString(photo)
        writeString(address)
    }

    /**
     * Every field is compared, so two children with the same id but a different photo or address
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityEnrollChild) return false

        if (id != other.id) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (name != other.name) return false
        if (child_star_id != other.child_star_id) return false
        if (id_number != other.id_number) return false
        if (photo != other.photo) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, with a null field counting as 0.
     * For example, id 2 with only gender set starts at 2, becomes 62 plus the gender hash, and is
     * then multiplied by 31 once for each of the six remaining fields.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (child_star_id?.hashCode() ?: 0)
        result = 31 * result + (id_number?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivityEnrollChild(id=$id, gender=$gender, birthday=$birthday, name=$name, child_star_id=$child_star_id, id_number=$id_number, photo=$photo, address=$address)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityEnrollChild> = object : Parcelable.Creator<ActivityEnrollChild> {
            override fun createFromParcel(source: Parcel): ActivityEnrollChild = ActivityEnrollChild(source)
            override fun newArray(size: Int): Array<ActivityEnrollChild?> = arrayOfNulls(size)
        }
    }
}
