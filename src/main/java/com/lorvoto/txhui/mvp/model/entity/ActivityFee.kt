/*
 * Holds one fee option for an activity and carries it through Parcels and JSON. The option has a
 * regular price, an optional VIP price, an enrollment count, a quota and item numbers. Prices live
 * in two places: the constructor's _price and _vip_price, and the annotated price and vip_price
 * backing fields that JSON fills. The getters prefer a nonzero backing field and divide it by 100;
 * otherwise they fall back to the constructor values. writeToParcel writes the getter results, and
 * the Parcel constructor feeds them back into _price and _vip_price.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivityFee(
        var id: Int,
        var name: String,
        private var _price: Float,
        private var _vip_price: Float?,
        var enrolls_count: Int,
        var quantity: Int,
        var item_no: String,
        var vip_item_no: String
) : Parcelable {
    /**
     * After unparcelling, the price backing fields are still 0, so the getters return these
     * already scaled values without dividing them again.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readFloat(),
            source.readValue(Int::class.java.classLoader) as Float?,
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString()
    )

    /**
     * Only constructor values are compared; the JSON-filled price and vip_price fields take no
     * part in equality or hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityFee) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (_price.compareTo(other._price) != 0) return false
        if (_vip_price != other._vip_price) return false
        if (enrolls_count != other.enrolls_count) return false
        if (quantity != other.quantity) return false
        if (item_no != other.item_no) return false
        if (vip_item_no != other.vip_item_no) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + _price.hashCode()
        result = 31 * result + (_vip_price?.hashCode() ?: 0)
        result = 31 * result + enrolls_count
        result = 31 * result + quantity
        result = 31 * result + item_no.hashCode()
        result = 31 * result + vip_item_no.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityFee(id=$id, name=$name, _price=$_price, _vip_price=$_vip_price, enrolls_count=$enrolls_count, quantity=$quantity, item_no=$item_no, vip_item_no=$vip_item_no)"
    }

    @SerializedName("price")
    var price: Float = 0.0f
        get() {
            // Example: a backing value of 1999 reads as 19.99, while a backing value of 0 reads as
            // _price unchanged.
            return if (field==0.0f) {
                _price
            } else {
                field/100
            }
        }

    @SerializedName("vip_price")
    var vip_price: Float? = 0.0f
        get() {
            // A null backing value is not equal to 0.0f, so it takes the else branch and reads as
            // 0.0 rather than _vip_price.
            return if (field==0.0f) {
                _vip_price
            } else {
                (field?:0.00f).div(100)
            }
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeFloat(price)
        writeValue(vip_price)
        writeInt(enrolls_count)
        writeInt(quantity)
        writeString(item_no)
        writeString(vip_item_no)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityFee> = object : Parcelable.Creator<ActivityFee> {
            override fun createFromParcel(source: Parcel): ActivityFee = ActivityFee(source)
            override fun newArray(size: Int): Array<ActivityFee?> = arrayOfNulls(size)
        }
    }
}
