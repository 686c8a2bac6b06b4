/*
 * Carries a user's id, avatar and nickname between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, and CREATOR exposes that
 * constructor to the framework.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class SimpleUser(
        var id: Int,
        var avatar: String,
        var nickname: String
): Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString()
    )

    val thumb: String
        get() {
            // Only avatars containing "txh-cdn" get the "-min" suffix; any other URL is returned
            // unchanged.
            return if (avatar.contains("txh-cdn"))
                avatar + "-min"
            else
                avatar
        }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(avatar)
        dest.writeString(nickname)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleUser> = object : Parcelable.Creator<SimpleUser> {
            override fun createFromParcel(source: Parcel): SimpleUser = SimpleUser(source)
            override fun newArray(size: Int): Array<SimpleUser?> = arrayOfNulls(size)
        }
    }
}
