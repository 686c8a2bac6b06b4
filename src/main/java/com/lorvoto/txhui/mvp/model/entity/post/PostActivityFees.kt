/*
 * Describes one fee option with a name, a price held as whole cents and a quantity. It parcels the
 * price as yuan, so reading it back goes through the yuan constructor, which converts to cents
 * again.
 */
package com.lorvoto.txhui.mvp.model.entity.post

import android.os.Parcel
import android.os.Parcelable

class PostActivityFees() : Parcelable {
    var quantity: Int = 999999
    var name: String = ""
    var price: Int = 0

    /**
     * Reads the name, yuan amount and quantity in the same order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(source.readString(), source.readFloat(), source.readInt())

    // f is the amount in yuan; price is stored in cents
    constructor(name: String, f: Float, quantity: Int) : this() {
        // Scales to cents and truncates toward zero: 12.5 yuan gives 1250, and 3.456 gives 345.
        this.price = (100 * f).toInt()
        this.name = name
        this.quantity = quantity
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeFloat(price / 100f)
        writeInt(quantity)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostActivityFees> = object : Parcelable.Creator<PostActivityFees> {
            override fun createFromParcel(source: Parcel): PostActivityFees = PostActivityFees(source)
            override fun newArray(size: Int): Array<PostActivityFees?> = arrayOfNulls(size)
        }
    }
}
