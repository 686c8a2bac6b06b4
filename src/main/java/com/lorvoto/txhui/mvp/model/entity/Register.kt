/*
 * Lets a login or registration result travel between Android components as a Parcelable:
 * writeToParcel writes the token and then the user, and the Parcel constructor reads them back in
 * that same order.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 登录/注册结果: 令牌与当前用户
 */
data class Register(
        var token: String,
        var user: User
) : Parcelable {
    /**
     * The read order must match writeToParcel, or the token and user are read from the wrong
     * positions.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<User>(User::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(token)
        writeParcelable(user, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Register> = object : Parcelable.Creator<Register> {
            override fun createFromParcel(source: Parcel): Register = Register(source)
            override fun newArray(size: Int): Array<Register?> = arrayOfNulls(size)
        }
    }
}
