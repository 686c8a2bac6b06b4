/*
 * Parcelable search filter of key, place, age, height, sex, verify and type, passed between
 * Android components.
 */
package com.lorvoto.txhui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Search implements Parcelable {
    public String key;
    public String province;
    public String city;
    public int age;
    public int height;
    public int sex;
    public int verify;
    public int type;

    /**
     * Leaves strings null and ints 0.
     */
    public Search() {

    }

    /**
     * Creates instances through the protected Parcel constructor.
     */
    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel source) {
            return new Search(source);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the strings key, province and city come
        // first, then the five ints; since values are read by position, a swap would silently
        // shift them.
        dest.writeString(this.key);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.age);
        dest.writeInt(this.height);
        dest.writeInt(this.sex);
        dest.writeInt(this.verify);
        dest.writeInt(this.type);
    }

    protected Search(Parcel in) {
        this.key = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.age = in.readInt();
        this.height = in.readInt();
        this.sex = in.readInt();
        this.verify = in.readInt();
        this.type = in.readInt();
    }
}
