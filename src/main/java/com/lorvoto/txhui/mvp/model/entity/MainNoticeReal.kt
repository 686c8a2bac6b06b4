/*
 * Carries a num plus vip, system, official and an optional meiqiaMessage through Android Parcels.
 * writeToParcel writes num and then the four messages in field order. The Parcel constructor reads
 * them back in that same order, and CREATOR hands that constructor to the platform.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

data class MainNoticeReal(
  var num :Int,
  var vip :MainNoticeRealMessage,
  var system:MainNoticeRealMessage,
  var official:MainNoticeRealMessage,
  var meiqiaMessage:MainNoticeRealMessage?

):Parcelable{
    /**
     * Reads must match the order in writeToParcel: the int first, then vip, system, official and
     * meiqiaMessage; swapping reads would fill the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<MainNoticeRealMessage>(MainNoticeRealMessage::class.java.classLoader),
        source.readParcelable<MainNoticeRealMessage>(MainNoticeRealMessage::class.java.classLoader),
        source.readParcelable<MainNoticeRealMessage>(MainNoticeRealMessage::class.java.classLoader),
        source.readParcelable<MainNoticeRealMessage>(MainNoticeRealMessage::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(num)
        dest.writeParcelable(vip, 0)
        dest.writeParcelable(system, 0)
        dest.writeParcelable(official, 0)
        dest.writeParcelable(meiqiaMessage, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainNoticeReal> = object : Parcelable.Creator<MainNoticeReal> {
            override fun createFromParcel(source: Parcel): MainNoticeReal = MainNoticeReal(source)
            override fun newArray(size: Int): Array<MainNoticeReal?> = arrayOfNulls(size)
        }
    }
}
