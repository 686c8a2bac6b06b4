/*
 * Carries a count and an optional message string between Android components as a Parcelable.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class MainNoticeRealMessage(var count: Int, var mqMessage: String?) : Parcelable {
    /**
     * Reads count, then mqMessage, in the same order that writeToParcel writes them, so the two
     * orders must always stay matched.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeString(mqMessage)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MainNoticeRealMessage> = object : Parcelable.Creator<MainNoticeRealMessage> {
            override fun createFromParcel(source: Parcel): MainNoticeRealMessage = MainNoticeRealMessage(source)

            override fun newArray(size: Int): Array<MainNoticeRealMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
