/*
 * Holds every field of an activity post and passes it between Android components as a Parcelable.
 * The fields cover the cover image, type and text, the time range, age limits, which sign-up
 * fields are asked for, the fee list, a temporary-save flag and location. writeToParcel flattens
 * the fields in declaration order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order and rebuilds the fee list through PostActivityFees.CREATOR. As a data
 * class it also gets equality and copy over all these fields.
 */
package com.lorvoto.txhui.mvp.model.entity.post

import android.os.Parcel
import android.os.Parcelable

data class PostActivityBean(var coverPath: String,//本地路径

                            var cover: Int,//封面的mediaID

                            var type_id: Int,//活动类型

                            var title: String,//标题

                            var subtitle: String, //简介

                            var description: String,//详情

                            var start_at: String,//开始时间

                            var end_at: String,//结束时间

                            var deadline_at: String,//报名截止时间

                            var address: String,//地址

                            var max_age: Int,//最大年龄

                            var min_age: Int,//最小年龄

                            var contact: String,//联系人

                            var require_phone: Int,//联系方式

                            var require_wechat: Int,//联系方式

                            var require_gender: Int,//报名信息 0 : 不需要显示 1: 必填 2：可选

                            var require_name: Int,//真实姓名

                            var require_city: Int,//所在城市

                            var require_age: Int,//年龄

                            var require_id_number: Int,//身份证

                            var require_photo: Int,//毕业照，工作证等其他

                            var activity_fees: List<PostActivityFees>?,//活动费

                            var temp_save: Int,//是否是临时保存

                            var fee_rate: Int,


                            var area_limit: String,

                            var longitude: String,

                            var latitude: String

) : Parcelable {
    // Rebuilds a bean by reading values strictly in the order writeToParcel writes them. A Parcel
    // carries no field names, so adding, removing or reordering a property must be done at the
    // same position in both places, or later values land in the wrong fields.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.createTypedArrayList(PostActivityFees.CREATOR),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    // The with block makes dest the receiver of every write call. The resulting type sequence
    // (String, Int, Int, String and onward) is exactly what the Parcel constructor reads.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coverPath)
        writeInt(cover)
        writeInt(type_id)
        writeString(title)
        writeString(subtitle)
        writeString(description)
        writeString(start_at)
        writeString(end_at)
        writeString(deadline_at)
        writeString(address)
        writeInt(max_age)
        writeInt(min_age)
        writeString(contact)
        writeInt(require_phone)
        writeInt(require_wechat)
        writeInt(require_gender)
        writeInt(require_name)
        writeInt(require_city)
        writeInt(require_age)
        writeInt(require_id_number)
        writeInt(require_photo)
        // A null fee list is written as a length of -1, which createTypedArrayList turns back into
        // null, so null and empty lists both survive the round trip.
        writeTypedList(activity_fees)
        writeInt(temp_save)
        writeInt(fee_rate)
        writeString(area_limit)
        writeString(longitude)
        writeString(latitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostActivityBean> = object : Parcelable.Creator<PostActivityBean> {
            override fun createFromParcel(source: Parcel): PostActivityBean = PostActivityBean(source)
            override fun newArray(size: Int): Array<PostActivityBean?> = arrayOfNulls(size)
        }
    }
}
