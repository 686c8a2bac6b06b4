/*
 * Signed-in user profile that travels between Android components as a Parcelable. Account,
 * third-party ids, token fields, identity type and membership are kept together, and isEffective
 * tells whether type has been set to one of the two known identity values.
 */
package com.lorvoto.txhui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    public static final int TYPE_AGENT = 0;
    public static final int TYPE_CAST = 1;

    public String account; // 账户名
    public String mobile; // 手机号
    public String email;//	string	邮箱
    public String thirdid;//	string	第三方ID
    public String thirdtype;//	string	第三方类型
    public String idnumphoto;//	string	身份证照片
    public String logintype;//	string	登录类型
    public String environment;//	string	登录环境
    public String tokenCode;//	string	令牌code
    public String tokenInfo;
    public String userid;
    public String nickname;//	string	昵称
    public String portrait;//	string	头像
    /**
     * Defaults to -1, so a new or unfilled user is not effective until type is set to 0 or 1.
     */
    public int type = -1;//	int	身份 0：机构 1：演员
    public int verify = -1;
    public String member;//	string	会员
    public String membertime;//	string	会员时间
    public String wxid; // 微信用户id
    public String wbid; //微博用户id
    public String qqid; // qq id

    public boolean isEffective() {
        // True only for 0 or 1; the default -1 or any other number gives false.
        return type == TYPE_AGENT || type == TYPE_CAST;
    }

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in an order different from the field declarations; what matters is that it
        // matches the Parcel constructor exactly, since values are read back by position and a
        // mismatch would put strings into the wrong fields.
        dest.writeString(this.email);
        dest.writeString(this.thirdid);
        dest.writeString(this.thirdtype);
        dest.writeString(this.account);
        dest.writeString(this.idnumphoto);
        dest.writeString(this.logintype);
        dest.writeString(this.environment);
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.portrait);
        // The two ints sit between portrait and member, so the reader must read them at the same
        // point.
        dest.writeInt(this.type);
        dest.writeInt(this.verify);
        dest.writeString(this.member);
        dest.writeString(this.membertime);
        dest.writeString(this.tokenCode);
        dest.writeString(this.tokenInfo);
        // The third-party ids come last in both methods, after tokenInfo.
        dest.writeString(wxid);
        dest.writeString(wbid);
        dest.writeString(qqid);
    }

    protected User(Parcel in) {
        this.email = in.readString();
        this.thirdid = in.readString();
        this.thirdtype = in.readString();
        this.account = in.readString();
        this.idnumphoto = in.readString();
        this.logintype = in.readString();
        this.environment = in.readString();
        this.userid = in.readString();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.portrait = in.readString();
        this.type = in.readInt();
        this.verify = in.readInt();
        this.member = in.readString();
        this.membertime = in.readString();
        this.tokenCode = in.readString();
        this.tokenInfo = in.readString();
        wxid = in.readString();
        wbid = in.readString();
        qqid = in.readString();
    }

    /**
     * Creates users from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
