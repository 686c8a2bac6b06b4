/*
 * Holds a user's profile and role set, derives display values from them, and travels between
 * Android components as a Parcelable. Every role check reads the single roles object, and
 * getRoleName picks one label from those checks by a fixed priority.
 */
package com.lorvoto.txhui.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    private int id;
    private String nickname;
    private String avatar;
    private boolean certify;
    private String phone;

    /**
     * A null roles, or one whose circular-lord, partner and organization parts are all null, marks
     * the user as a parent.
     */
    private RoleParent roles;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public RoleParent getRoles() {
        return roles;
    }

    public void setRoles(RoleParent roles) {
        this.roles = roles;
    }

    /**
     * avatar must be non-null here. For "txh-cdn/a.jpg" the result is "txh-cdn/a.jpg-min"; an
     * avatar without "txh-cdn" comes back unchanged.
     */
    public String getThumb() {
        return avatar.contains("txh-cdn") ? avatar + "-min" : avatar;
    }

    /**
     * && binds tighter than ||, so this reads roles == null || (all three parts null), and the
     * null check short-circuits before any getter runs.
     */
    public boolean isParents() {
        return roles == null || roles.getCirculars_lord() == null && roles.getPartner() == null && roles.getOrganization() == null;
    }

    public boolean isPartner() {
        return roles != null && roles.getPartner() != null;
    }

    public boolean isCirculars() {
        return roles != null && roles.getCirculars_lord() != null;
    }

    public boolean isOrganization() {
        return roles != null && roles.getOrganization() != null;
    }

    /**
     * Checks run in the order parent, partner, circular lord, organization, so a user with both a
     * partner and an organization role is labelled 合伙人.
     */
    public String getRoleName() {
        String role = "";
        if (isParents()) {
            role = "家长方";
        } else if (isPartner()) {
            role = "合伙人";
        } else if (isCirculars()) {
            role = "通告方";
        } else if (isOrganization()) {
            role = "组织机构";
        }
        return role;
    }



    public User() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor; certify travels as one
     * byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeByte(this.certify ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeParcelable(this.roles, flags);
    }

    protected User(Parcel in) {
        this.id = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.certify = in.readByte() != 0;
        this.phone = in.readString();
        // RoleParent's class loader is passed so the nested Parcelable can be recreated.
        this.roles = in.readParcelable(RoleParent.class.getClassLoader());
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
