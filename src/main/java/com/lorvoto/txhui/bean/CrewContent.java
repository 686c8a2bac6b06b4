/*
 * Parcelable record of four strings, day, money, content and shottime, passed between Android
 * components.
 */
package com.lorvoto.txhui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrewContent implements Parcelable {
    public String day;
    public String money;
    public String content;
    public String shottime;

    /**
     * The empty constructor leaves every field null.
     */
    public CrewContent(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, since values are
        // matched by position; writeString accepts null, so unset fields survive the round trip.
        dest.writeString(this.day);
        dest.writeString(this.money);
        dest.writeString(this.content);
        dest.writeString(this.shottime);
    }

    protected CrewContent(Parcel in) {
        this.day = in.readString();
        this.money = in.readString();
        this.content = in.readString();
        this.shottime = in.readString();
    }

    public static final Creator<CrewContent> CREATOR = new Creator<CrewContent>() {
        @Override
        public CrewContent createFromParcel(Parcel source) {
            return new CrewContent(source);
        }

        @Override
        public CrewContent[] newArray(int size) {
            return new CrewContent[size];
        }
    };
}
