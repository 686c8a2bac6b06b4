/*
 * Child star search filter that can travel between Android components as a Parcelable and be
 * turned into a request field map for one page of results. Writing and reading the Parcel use one
 * fixed field order, and toMap fills every filter field, so a request always carries the full set.
 */
package com.lorvoto.txhui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChildStarSearch implements Parcelable {
    public int agemax;
    public int agemin;
    public String province;
    public String city;
    public int heightmax;
    public int heightmin;
    public String key;
    public int money;
    public int potential;
    public int sex;
    public int verify;
    public int strength;

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ChildStarSearch> CREATOR = new Creator<ChildStarSearch>() {
        @Override
        public ChildStarSearch createFromParcel(Parcel source) {
            return new ChildStarSearch(source);
        }

        @Override
        public ChildStarSearch[] newArray(int size) {
            return new ChildStarSearch[size];
        }
    };

    /**
     * Leaves ints at 0 and strings null; toMap sends those as "0" and "".
     */
    public ChildStarSearch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, since Parcel values are
        // read back by position; a new field has to be added at the same place in both.
        dest.writeInt(this.agemax);
        dest.writeInt(this.agemin);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.heightmax);
        dest.writeInt(this.heightmin);
        dest.writeString(this.key);
        dest.writeInt(this.money);
        dest.writeInt(this.potential);
        dest.writeInt(this.sex);
        dest.writeInt(this.verify);
        dest.writeInt(this.strength);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected ChildStarSearch(Parcel in) {
        this.agemax = in.readInt();
        this.agemin = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.heightmax = in.readInt();
        this.heightmin = in.readInt();
        this.key = in.readString();
        this.money = in.readInt();
        this.potential = in.readInt();
        this.sex = in.readInt();
        this.verify = in.readInt();
        this.strength = in.readInt();
    }

    /**
     * The filter as the fields of a search request for the given page.
     */
    public Map<String, String> toMap(int page) {
        // LinkedHashMap keeps insertion order, so the fields come out with page first.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("page", String.valueOf(page));
        // Null strings are sent as empty strings, e.g. page 2 with key null gives page="2" and
        // key="".
        map.put("key", key == null ? "" : key);
        map.put("province", province == null ? "" : province);
        map.put("city", city == null ? "" : city);
        map.put("sex", String.valueOf(sex));
        map.put("verify", String.valueOf(verify));
        map.put("money", String.valueOf(money));
        map.put("potential", String.valueOf(potential));
        map.put("strength", String.valueOf(strength));
        map.put("agemin", String.valueOf(agemin));
        map.put("agemax", String.valueOf(agemax));
        map.put("heightmin", String.valueOf(heightmin));
        map.put("heightmax", String.valueOf(heightmax));
        return map;
    }
}
