/*
 * Models a child star with nullable profile fields, an optional tag list and the owning user, and
 * can be written to and read from a Parcel. Identity rests on id alone: equals and hashCode
 * replace the data-class versions and use only id, so lists and sets treat two instances with the
 * same id as the same star even when their other fields differ. thumbAvatar derives a thumbnail
 * URL from avatar.
 */
package com.lorvoto.txhui.mvp.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 童星. Two child stars are equal when their ids are, so ChildStar(id) finds a child in a list.
 */
data class ChildStar(
        var id: Int,
        var name: String? = null,
        var avatar: String? = null,
        var photo: String? = null,
        var gender: Int? = null,
        var age: Int? = null,
        var birthday: String? = null,
        var nationality: Int? = null,
        var body_height: Int? = null,
        var body_weight: Int? = null,
        var shoe_size: Int? = null,
        var address: String? = null,
        var score: Int? = null,
        var verify: Int? = null,
        var verify_lapsed_at: String? = null,
        var vip: Boolean? = null,
        var vip_lapsed_at: String? = null,
        var photos_count: Int? = null,
        var cards_count: Int? = null,
        var videos_count: Int? = null,
        var tags: ArrayList<String>? = null,
        var user: SimpleUser? = null
) : Parcelable {

    /**
     * A null id becomes 0, so ChildStar(null) gives a star with id 0 that equals any other star
     * whose id is 0.
     */
    constructor(id: Int?) : this(id ?: 0)

    /** 头像缩略图: CDN 上的头像加 "-min" */
    val thumbAvatar: String
        get() {
            // A null avatar becomes "", which lacks the marker and is returned unchanged. For
            // example, "img/txh-cdn/a.jpg" gives "img/txh-cdn/a.jpg-min", and a URL without
            // "txh-cdn" comes back as is.
            val url = avatar ?: ""
            return if (url.contains("txh-cdn")) url + "-min" else url
        }

    /**
     * Reads fields in writeToParcel's order. vip is read with readValue and the Boolean class
     * loader, so a null stays null. tags are rebuilt with createStringArrayList. user comes back
     * through readParcelable, which requires SimpleUser to be Parcelable.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.createStringArrayList(),
            source.readParcelable<SimpleUser>(SimpleUser::class.java.classLoader)
    )

    /**
     * Only id counts: two stars with id 3 and different names are equal, so a HashSet keeps just
     * one of them.
     */
    override fun equals(other: Any?): Boolean = other is ChildStar && other.id == id

    /**
     * Returning id keeps hashCode consistent with equals, since equal ids give equal hashes.
     */
    override fun hashCode(): Int = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(avatar)
        writeString(photo)
        writeValue(gender)
        writeValue(age)
        writeString(birthday)
        writeValue(nationality)
        writeValue(body_height)
        writeValue(body_weight)
        writeValue(shoe_size)
        writeString(address)
        writeValue(score)
        writeValue(verify)
        writeString(verify_lapsed_at)
        writeValue(vip)
        writeString(vip_lapsed_at)
        writeValue(photos_count)
        writeValue(cards_count)
        writeValue(videos_count)
        // Pairs with createStringArrayList in the constructor; a null tags list is read back as
        // null.
        writeStringList(tags)
        // The flags are passed on so SimpleUser receives them when it writes itself.
        writeParcelable(user, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildStar> = object : Parcelable.Creator<ChildStar> {
            override fun createFromParcel(source: Parcel): ChildStar = ChildStar(source)
            override fun newArray(size: Int): Array<ChildStar?> = arrayOfNulls(size)
        }
    }
}
